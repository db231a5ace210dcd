/*
 * Shared helpers: one prefixes an amount with "Rp ", so "43000" becomes "Rp 43000", and one shows
 * a short toast.
 */
package com.mob.dpulsa.app;

import android.content.Context;
import android.widget.Toast;

public class Global {

    public static String setPriceTag(String amount) {
        return "Rp " + amount;
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
