/*
 * Provides shared toolbar and options-menu behaviour for shop screens: subclasses call
 * buildToolbar after setting their layout, and the menu shows search, notification and cart icons
 * with a count badge on the cart. Item taps route to search, to notifications or login, and to the
 * cart. Each onResume starts FetchCountTask, which reads the cart amount off the main thread and
 * hands it to updateNotificationsBadge. That method stores the count in mCartCounter and
 * invalidates the menu, so onCreateOptionsMenu redraws the badge with the new value.
 */
package com.mob.dpulsa.ui.activity.shop;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mob.dpulsa.R;
import com.mob.dpulsa.app.Auth;
import com.mob.dpulsa.app.Utils;
import com.mob.dpulsa.ui.activity.notification.NotificationActivity;
import com.mob.dpulsa.ui.activity.user.LoginActivity;

import java.sql.SQLException;

public abstract class BaseShopActivity extends AppCompatActivity {

    /**
     * Last known cart count for the badge; it starts at 0, so a menu built before FetchCountTask
     * finishes passes 0 to the badge.
     */
    Integer mCartCounter = 0;

    protected int getActionBarSize()
    {
        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        // Resolves the theme's actionBarSize attribute to whole pixels; -1 is returned when it has
        // no dimension value.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        // The TypedArray has to be recycled after use so the framework can reuse its storage.
        a.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight()
    {
        // The content root has height 0 until it has been laid out, so calling this in onCreate
        // gives no useful value.
        return findViewById(android.R.id.content).getHeight();
    }

    /**
     * Build the Shop App Toolbar
     * @param id
     */
    protected void buildToolbar(@StringRes int id) {
        buildToolbar(getString(id));
    }

    /**
     * Build the Shop App Toolbar
     * @param title
     */
    protected void buildToolbar(String title) {
        // The layout must contain R.id.toolbar, so call this after setContentView; the up arrow
        // enabled below is handled by the android.R.id.home case in onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cart item's icon must be a LayerDrawable: its ic_cart layer is replaced below with a
        // white cart glyph, and the badge is set from mCartCounter.
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);

        //update cart counter
        LayerDrawable icon = (LayerDrawable) cartMenuItem.getIcon();
        Utils.setBadgeCount(this, icon, mCartCounter);

        IconicsDrawable  searchIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search);
        searchIcon = searchIcon.color(Color.WHITE);
        menu.findItem(R.id.action_search).setIcon(searchIcon.actionBar());

        IconicsDrawable  cartIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_shopping_cart);
        icon.setDrawableByLayerId(R.id.ic_cart, cartIcon.color(Color.WHITE).actionBar());

        IconicsDrawable  notifIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_notifications);
        notifIcon = notifIcon.color(Color.WHITE);
        menu.findItem(R.id.action_notification).setIcon(notifIcon.actionBar());


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent ;
        switch (id){
            case android.R.id.home:
                // The up arrow is treated as back, and the activity is then finished.
                onBackPressed();
                finish();
                break;
            case R.id.action_search:
                intent = new Intent(this, ShopSearch.class);
                startActivity(intent);
                break;
            case R.id.action_notification:
                // Logged-in users go to notifications; otherwise the same tap opens the login
                // screen.
                if(Auth.getInstance().getAuthCheck()){
                    intent = new Intent(this, NotificationActivity.class);
                }else {
                    intent = new Intent(this, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.action_cart:
                intent = new Intent(this, ShopCart.class);
                startActivity(intent);
                break;
            default:
                // Unhandled items go to the superclass, which decides the result; handled cases
                // fall through to return true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    //get the cart count
    @Override
    protected void onResume() {
        super.onResume();
        // A new task is created on every resume because an AsyncTask instance can run only once,
        // so returning from the cart refreshes the badge.
        new FetchCountTask().execute();
    }

    protected void updateNotificationsBadge(int count) {
        // Stores the count for the cart badge; invalidateOptionsMenu makes the framework call
        // onCreateOptionsMenu again, which reads mCartCounter.
        mCartCounter = count;
        invalidateOptionsMenu();
    }

    /**
     * A non-static inner class, so it can reach the activity both for the database read and for
     * the badge update.
     */
    public class FetchCountTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            int cart_amount = 0;
            try {
                 // On SQLException the trace is printed and cart_amount stays 0, so 0 is passed to
                 // the badge.
                 cart_amount = Utils.getCartAmount(BaseShopActivity.this);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return cart_amount;
        }

        @Override
        public void onPostExecute(Integer c) {
            // Runs on the main thread, so invalidating the menu here is allowed.
            updateNotificationsBadge(c);
        }
    }
}
