/*
 * Robolectric tests that drive the shop screens through their lifecycles and check toolbar menus,
 * the cart badge, the cart list with its subtotal, and where each button or menu item leads. Each
 * test seeds the cart table directly through CartDataSource and idles the main looper before
 * reading views. It then reads the activities that were started from the activity's shadow, one
 * intent at a time.
 */
package com.mob.dpulsa.ui.activity.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.mikepenz.iconics.IconicsDrawable;
import com.mob.dpulsa.CartDataSource;
import com.mob.dpulsa.R;
import com.mob.dpulsa.app.Auth;
import com.mob.dpulsa.app.Utils;
import com.mob.dpulsa.ui.activity.notification.NotificationActivity;
import com.mob.dpulsa.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Auth is a process-wide singleton, so a sign-in set by one test would otherwise carry into
     * the next.
     */
    @After
    public void signOut() {
        Auth.getInstance().setAuthCheck(false);
    }

    /**
     * Writes through a fresh helper, whose getWritableDatabase creates the table on first use; the
     * values are bound as parameters.
     */
    private static void insert(String name, int price, int qty) {
        new CartDataSource(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO cart (name, price, qty) VALUES (?, ?, ?)", new Object[]{name, price, qty});
    }

    /**
     * Runs every task queued on the main looper, so posted menu and list work is done before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles so ButterKnife's debouncer lets the next click through.
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check started
     * screens in order.
     */
    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles first so any menu work posted to the main looper has run before the items are read.
     */
    private static Menu menu(Activity activity) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * setupActivity takes the cart through create, start and resume; idling then lets posted list
     * updates finish.
     */
    private static ShopCart cart() {
        ShopCart cart = Robolectric.setupActivity(ShopCart.class);
        idle();
        return cart;
    }

    @Test
    public void shopMainShowsToolbarAndMenu() {
        ShopMain main = Robolectric.setupActivity(ShopMain.class);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Shop", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        Menu menu = menu(main);
        assertTrue(menu.findItem(R.id.action_search).getIcon() instanceof IconicsDrawable);
        assertTrue(menu.findItem(R.id.action_notification).getIcon() instanceof IconicsDrawable);
        LayerDrawable cart = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        assertTrue(cart.findDrawableByLayerId(R.id.ic_cart) instanceof IconicsDrawable);
    }

    /**
     * SERIAL_EXECUTOR runs tasks one at a time in the order submitted, so waiting on this empty
     * task means any count queued before it has finished. menu() then idles the looper so the
     * badge is read after any update posted back to the main thread.
     */
    private static int badge(ActivityController<ShopMain> controller) throws Exception {
        FutureTask<Void> counted = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(counted);
        counted.get();
        LayerDrawable icon = (LayerDrawable) menu(controller.get()).findItem(R.id.action_cart).getIcon();
        return ((Utils.BadgeDrawable) icon.findDrawableByLayerId(R.id.ic_badge)).count;
    }

    @Test
    public void badgeCountsCartRowsOnEveryResume() throws Exception {
        // Two rows give a badge of 2; after a third insert, pause and resume alone must raise it
        // to 3.
        insert("A", 11000, 1);
        insert("B", 21000, 1);
        ActivityController<ShopMain> controller = Robolectric.buildActivity(ShopMain.class).setup();
        assertEquals(2, badge(controller));
        insert("C", 50500, 1);
        controller.pause().resume();
        assertEquals(3, badge(controller));
    }

    @Test
    public void shopMenuOpensScreens() {
        ShopMain main = Robolectric.setupActivity(ShopMain.class);
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertStarted(main, ShopSearch.class);
        shadowOf(main).clickMenuItem(R.id.action_cart);
        assertStarted(main, ShopCart.class);
        shadowOf(main).clickMenuItem(R.id.action_notification);
        assertStarted(main, LoginActivity.class);
        Auth.getInstance().setAuthCheck(true);
        shadowOf(main).clickMenuItem(R.id.action_notification);
        assertStarted(main, NotificationActivity.class);
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cartListsRowsWithSubtotalOrShowsEmptyView() {
        ShopCart empty = cart();
        assertEquals(View.GONE, empty.delete_info.getVisibility());
        assertEquals(View.VISIBLE, empty.empty_cart.getVisibility());
        insert("A", 11000, 2);
        insert("B", 21000, 1);
        ShopCart cart = cart();
        assertEquals(2, cart.cart_recycle.getAdapter().getItemCount());
        assertEquals("Rp 43000", cart.totalValue.getText().toString());
        assertEquals(View.VISIBLE, cart.delete_info.getVisibility());
        assertEquals(View.GONE, cart.empty_cart.getVisibility());
    }

    /**
     * The row at position 0 must already be laid out; idling lets the removal's posted work run.
     */
    private static void longPressFirstRow(ShopCart cart) {
        cart.cart_recycle.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
    }

    @Test
    public void longPressDeletesRowAndEmptyCartBlocksCheckout() {
        insert("A", 11000, 2);
        insert("B", 21000, 1);
        ShopCart cart = cart();
        longPressFirstRow(cart);
        assertEquals(1, cart.cart_recycle.getAdapter().getItemCount());
        assertEquals("Rp 21000", cart.totalValue.getText().toString());
        longPressFirstRow(cart);
        assertEquals("Rp 0", cart.totalValue.getText().toString());
        Auth.getInstance().setAuthCheck(true);
        click(cart, R.id.checkout_btn);
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(cart.getString(R.string.shop_cart_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutNeedsSignInThenOpensCheckout() {
        ShopCart empty = cart();
        click(empty, R.id.checkout_btn);
        assertStarted(empty, LoginActivity.class);
        insert("A", 11000, 1);
        Auth.getInstance().setAuthCheck(true);
        ShopCart cart = cart();
        click(cart, R.id.checkout_btn);
        assertStarted(cart, ShopCheckout.class);
    }

    @Test
    public void shopButtonOpensShopMain() {
        ShopCart cart = cart();
        click(cart, R.id.shop_open);
        assertStarted(cart, ShopMain.class);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cartMenuSearchOpensSearchAndUpStays() {
        ShopCart cart = cart();
        assertTrue(shadowOf(cart).clickMenuItem(android.R.id.home));
        assertFalse(cart.isFinishing());
        shadowOf(cart).clickMenuItem(R.id.action_search);
        assertStarted(cart, ShopSearch.class);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cartReloadsWhenStartedAgain() {
        insert("A", 11000, 1);
        ActivityController<ShopCart> controller = Robolectric.buildActivity(ShopCart.class).setup().pause().stop();
        insert("B", 21000, 1);
        controller.start().resume();
        assertEquals(2, controller.get().cart_recycle.getAdapter().getItemCount());
        new CartDataSource(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("cart", null, null);
        controller.pause().stop().start().resume();
        Auth.getInstance().setAuthCheck(true);
        click(controller.get(), R.id.checkout_btn);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
