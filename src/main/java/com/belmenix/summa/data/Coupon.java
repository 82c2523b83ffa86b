package com.belmenix.summa.data;

/**
 * A coupon of the user: a free video card worth diamond_amount coins.
 */
public class Coupon {
    private long id;
    private int diamond_amount;

    public long getId() {
        return id;
    }

    public int getDiamond_amount() {
        return diamond_amount;
    }
}
