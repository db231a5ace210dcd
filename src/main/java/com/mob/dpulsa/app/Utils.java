/*
 * Counts cart rows for a menu badge and draws that count on a cart icon. getCartAmount opens its
 * own CartDataSource, loads every row just to take the list size, and closes it again.
 * setBadgeCount swaps a new BadgeDrawable into the icon's ic_badge layer.
 */
package com.mob.dpulsa.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.mob.dpulsa.CartDataSource;
import com.mob.dpulsa.R;

import java.sql.SQLException;

public class Utils {

    public static int getCartAmount(Context context) throws SQLException {
        CartDataSource dataSource = new CartDataSource(context);
        dataSource.open();
        int amount = dataSource.getAllCarts().size();
        dataSource.close();
        return amount;
    }

    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        // mutate() gives this icon its own drawable state, so replacing the layer does not change
        // other icons loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, new BadgeDrawable(count));
    }

    /**
     * The count in a red circle that fills the ic_badge layer; draws nothing for 0.
     */
    public static class BadgeDrawable extends ShapeDrawable {
        public final int count;

        BadgeDrawable(int count) {
            super(new OvalShape());
            this.count = count;
            getPaint().setColor(Color.RED);
        }

        @Override
        public void draw(Canvas canvas) {
            // A zero count skips even the red circle, so the layer stays blank.
            if (count == 0) return;
            super.draw(canvas);
            Rect bounds = getBounds();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is 70% of the badge height, and its baseline sits a quarter of the height
            // above the bottom; a 40 px badge gets 28 px text with its baseline 10 px up.
            paint.setTextSize(bounds.height() * 0.7f);
            canvas.drawText(String.valueOf(count), bounds.exactCenterX(), bounds.bottom - bounds.height() * 0.25f, paint);
        }
    }
}
