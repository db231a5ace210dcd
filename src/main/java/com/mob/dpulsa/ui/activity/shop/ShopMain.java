package com.mob.dpulsa.ui.activity.shop;

import android.os.Bundle;

import com.mob.dpulsa.R;

/**
 * The shop's home screen and the launcher; the catalogue is not in this code.
 */
public class ShopMain extends BaseShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_toolbar);
        buildToolbar(R.string.shop);
    }
}
