/*
 * Holds one cart row as final fields; price is per unit and is multiplied by qty in the subtotal.
 */
package com.mob.dpulsa.model;

/**
 * One cart row.
 */
public class Cart {
    public final long id;
    public final String name;
    public final int price;
    public final int qty;

    public Cart(long id, String name, int price, int qty) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.qty = qty;
    }
}
