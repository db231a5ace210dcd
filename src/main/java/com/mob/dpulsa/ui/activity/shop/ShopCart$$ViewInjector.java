/*
 * Binds ShopCart's views through ButterKnife's Finder. inject looks up each required id, casts it
 * to the carbon widget type of the matching field, and attaches debounced click listeners that
 * call openShop and openCheckout. reset nulls the four view fields but leaves the listeners on the
 * views.
 */
package com.mob.dpulsa.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carbon.widget.LinearLayout;
import carbon.widget.RecyclerView;
import carbon.widget.TextView;

import com.mob.dpulsa.R;

public class ShopCart$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mob.dpulsa.ui.activity.shop.ShopCart target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method description when the id is absent, so
    // every id here must exist in the source.
    view = finder.findRequiredView(source, R.id.cart_recycle, "field 'cart_recycle'");
    target.cart_recycle = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_collection_tv, "field 'empty_cart'");
    target.empty_cart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.delete_info, "field 'delete_info'");
    target.delete_info = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shop_open, "method 'openShop'");
    // A DebouncingOnClickListener ignores a tap that comes right after an earlier one, so a fast
    // double tap calls openShop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.openShop();
      }
    });
    view = finder.findRequiredView(source, R.id.checkout_btn, "method 'openCheckout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.openCheckout();
      }
    });
  }

  public static void reset(com.mob.dpulsa.ui.activity.shop.ShopCart target) {
    target.cart_recycle = null;
    target.totalValue = null;
    target.empty_cart = null;
    target.delete_info = null;
  }
}
