package com.belmenix.summa.data;

import java.util.Locale;

/**
 * One account of the user: type 1 the coin balance, type 3 the earnings.
 */
public class UserAccount {
    private int type;
    private Float amount;

    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_EARNINGS = 3;

    /** The amount with two decimals, e.g. "12.50"; 0 when there is none. */
    public String getFormatAmount() {
        return String.format(Locale.US, "%.2f", amount == null ? 0f : amount);
    }

    public int getType() {
        return type;
    }

    public Float getAmount() {
        return amount;
    }
}
