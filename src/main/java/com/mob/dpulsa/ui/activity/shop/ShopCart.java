/*
 * Shows the items stored through CartDataSource in a vertical list with their subtotal, switches
 * between an empty-cart panel and the delete hint, and routes checkout to login or to
 * ShopCheckout. onCreate binds the views. Every onStart then builds a new data source, reloads the
 * carts and sets a new ShopCartAdapter, and onPause closes that source. The adapter's change
 * callback reopens the source to refresh the total and can only turn checkout off, so
 * enable_checkout becomes true again only on the next onStart.
 */
package com.mob.dpulsa.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import carbon.widget.LinearLayout;
import carbon.widget.RecyclerView;
import carbon.widget.TextView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mob.dpulsa.CartDataSource;
import com.mob.dpulsa.R;
import com.mob.dpulsa.app.Auth;
import com.mob.dpulsa.app.Global;
import com.mob.dpulsa.model.Cart;
import com.mob.dpulsa.ui.activity.user.LoginActivity;
import com.mob.dpulsa.ui.adapter.ShopCartAdapter;

import java.sql.SQLException;
import java.util.List;

public class ShopCart extends AppCompatActivity {

    @InjectView(R.id.cart_recycle)
    RecyclerView cart_recycle;
    @InjectView(R.id.totalValue)
    TextView totalValue;
    @InjectView(R.id.empty_collection_tv)
    LinearLayout empty_cart;
    @InjectView(R.id.delete_info)
    LinearLayout delete_info;
    /**
     * Whether the checkout button may open ShopCheckout; initCartItem sets it from whether any
     * items are stored.
     */
    Boolean enable_checkout = false;

    List<Cart> carts;

    private CartDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_cart);
        // Injection must run after setContentView so the annotated fields find their views;
        // initCartItem relies on them being non-null.
        ButterKnife.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.action_cart);

        // The layout manager is set only once, while initCartItem replaces the adapter on every
        // start.
        cart_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            initCartItem();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        // Closes the source opened by initCartItem in onStart; only the next onStart or the
        // adapter callback opens it again.
        dataSource.close();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        IconicsDrawable searchIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search).color(Color.WHITE);
        menu.findItem(R.id.action_search).setIcon(searchIcon.actionBar());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case android.R.id.home:
                break;
            case R.id.action_search:
                intent = new Intent(this, ShopSearch.class);
                startActivity(intent);
                // The cart finishes when search opens, so pressing back from search does not
                // return here.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    @OnClick(R.id.shop_open)
    public void openShop() {
        Intent shopIntent = new Intent(this, ShopMain.class);
        startActivity(shopIntent);
        finish();
    }


    public void initCartItem() throws SQLException {
        // A new CartDataSource is created on every call and replaces the previous reference.
        dataSource = new CartDataSource(this);
        dataSource.open();
        carts = dataSource.getAllCarts();
        // Example: with no stored items the delete hint is hidden, the empty panel is shown and
        // checkout is disabled; one or more items give the opposite.
        if (carts.isEmpty()) {
            delete_info.setVisibility(View.GONE);
            empty_cart.setVisibility(View.VISIBLE);
            enable_checkout = false;
        } else {
            delete_info.setVisibility(View.VISIBLE);
            empty_cart.setVisibility(View.GONE);
            enable_checkout = true;
        }
        // The subtotal comes from the data source, not from summing carts, and Global.setPriceTag
        // formats it for display.
        totalValue.setText(Global.setPriceTag(dataSource.getSubtotal().toString()));
        ShopCartAdapter adapter = new ShopCartAdapter(this, carts);
        adapter.setOnDataChangeListener(new ShopCartAdapter.OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                try {
                    // The source is reopened here so the queries still work after onPause has
                    // closed it; this callback never sets enable_checkout back to true.
                    dataSource.open();
                    totalValue.setText(Global.setPriceTag(dataSource.getSubtotal().toString()));
                    //if cart is empty disable the checkout
                    if (dataSource.getAllCarts().isEmpty()) {
                        enable_checkout = false;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        cart_recycle.setAdapter(adapter);
    }


    @OnClick(R.id.checkout_btn)
    public void openCheckout() {
        Boolean is_Auth = Auth.getInstance().getAuthCheck();
        Intent checkoutIntent = null;
        // Login is checked first, so a logged-out user goes to login even with an empty cart. A
        // logged-in user with enable_checkout false only sees the empty-cart toast, and
        // checkoutIntent stays null.
        if(!is_Auth){
            checkoutIntent = new Intent(this, LoginActivity.class);
        }else if(enable_checkout) {
            checkoutIntent = new Intent(this, ShopCheckout.class);
        }else{
            Global.showShortToast(this,getResources().getString(R.string.shop_cart_empty));
        }

        // A null intent means the toast branch ran, so no activity is started.
        if(checkoutIntent != null)
            startActivity(checkoutIntent);
    }
}
