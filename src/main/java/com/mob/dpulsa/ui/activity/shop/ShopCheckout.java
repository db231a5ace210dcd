package com.mob.dpulsa.ui.activity.shop;

import android.os.Bundle;

import com.mob.dpulsa.R;

/**
 * The checkout screen; payment is not in this code.
 */
public class ShopCheckout extends BaseShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_toolbar);
        buildToolbar(R.string.checkout);
    }
}
