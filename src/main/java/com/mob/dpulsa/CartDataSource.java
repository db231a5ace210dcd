/*
 * Stores cart rows in a SQLite table that is created the first time the database is opened. open()
 * must run before the query methods, because they all use the database it stores, and the helper's
 * close() releases it afterwards. Rows are listed in _id order, summed as price times quantity,
 * and deleted by id.
 */
package com.mob.dpulsa;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.mob.dpulsa.model.Cart;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart table in dpulsa.db. Rows are added by the product screens, which are not in this code.
 */
public class CartDataSource extends SQLiteOpenHelper {

    /**
     * Null until open() succeeds.
     */
    private SQLiteDatabase database;

    public CartDataSource(Context context) {
        super(context, "dpulsa.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, price INTEGER, qty INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() throws SQLException {
        try {
            database = getWritableDatabase();
        } catch (SQLiteException e) {
            // Rewraps the error as the checked java.sql.SQLException, so every caller has to
            // handle it.
            throw new SQLException(e);
        }
    }

    public List<Cart> getAllCarts() {
        List<Cart> carts = new ArrayList<>();
        Cursor cursor = database.query("cart", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            // The indexes follow the CREATE TABLE column order, because the query passes null
            // columns and so selects them all.
            carts.add(new Cart(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
        }
        cursor.close();
        return carts;
    }

    public Long getSubtotal() {
        // SUM over no rows is NULL, so IFNULL turns an empty cart into 0; rows 11000×2 and 21000×1
        // give 43000.
        return DatabaseUtils.longForQuery(database, "SELECT IFNULL(SUM(price * qty), 0) FROM cart", null);
    }

    public void deleteCart(long id) {
        database.delete("cart", "_id = ?", new String[]{String.valueOf(id)});
    }
}
