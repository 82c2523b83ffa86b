package com.belmenix.summa.data;

/**
 * A gift on a user's profile and how many of it they received.
 */
public class UserGift {
    private String icon;
    private int total_count;

    public String getIcon() {
        return icon;
    }

    public int getTotal_count() {
        return total_count;
    }
}
