package com.belmenix.summa.data;

/**
 * A paid order: what it bought (account_type 9 is VIP) and its price in the base currency.
 */
public class PayOrderInfo {
    private long id;
    private int account_type;
    private double base_total_price;
    private String base_currency;

    public long getId() {
        return id;
    }

    public int getAccount_type() {
        return account_type;
    }

    public double getBase_total_price() {
        return base_total_price;
    }

    public String getBase_currency() {
        return base_currency;
    }
}
