package com.belmenix.summa.data;

/**
 * A gift the user has received and how many of it.
 */
public class ProfileGift {
    private String icon;
    private int total_count;

    public String getIcon() {
        return icon;
    }

    public int getTotal_count() {
        return total_count;
    }
}
