package com.belmenix.summa.data;

/**
 * An order placed for a purchase: the Google Play product to buy, the server order id, and for
 * the other pay modes the page where it is paid.
 */
public class ThirdPayInfo {
    private String google_prod_id;
    private String order_id;
    private String pay_url;

    public String getGoogle_prod_id() {
        return google_prod_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_url() {
        return pay_url;
    }
}
