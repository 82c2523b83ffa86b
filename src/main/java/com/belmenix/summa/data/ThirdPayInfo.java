package com.belmenix.summa.data;

/**
 * An order placed for a Google Play purchase: the product to buy and the server order id.
 */
public class ThirdPayInfo {
    private String google_prod_id;
    private String order_id;

    public String getGoogle_prod_id() {
        return google_prod_id;
    }

    public String getOrder_id() {
        return order_id;
    }
}
