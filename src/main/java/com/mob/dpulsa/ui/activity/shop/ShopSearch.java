package com.mob.dpulsa.ui.activity.shop;

import android.os.Bundle;

import com.mob.dpulsa.R;

/**
 * The search screen; the search itself is not in this code.
 */
public class ShopSearch extends BaseShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_toolbar);
        buildToolbar(R.string.action_search);
    }
}
