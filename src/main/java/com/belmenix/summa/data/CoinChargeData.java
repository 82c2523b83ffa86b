package com.belmenix.summa.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One purchasable package (coins or VIP time): its price, what it gives, its Google product id and
 * the price texts in the local currency. discount_rate is the share of the full price paid (1 = none).
 */
public class CoinChargeData implements Serializable {
    private int id;
    private float price;
    private float value;
    private String name;
    private String tips;
    private String google_prod_id;
    @SerializedName("convert_price")
    private String convertPrice;
    @SerializedName("convert_head")
    private String convertHead;
    @SerializedName("convert_unit")
    private String convertUnit;
    private float discount_rate;
    private int best_offer;
    private String group_id;

    public boolean isBestOffer() {
        return best_offer == 1;
    }

    /** True when the package is sold below its full price. */
    public boolean showDiscount() {
        return discount_rate > 0f && discount_rate < 1f;
    }

    /** The saving as a percentage text, e.g. "20%" for a rate of 0.8. */
    public String getDiscountStr() {
        return Math.round((1f - discount_rate) * 100) + "%";
    }

    public int getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public String getGoogle_prod_id() {
        return google_prod_id;
    }

    public String getConvertPrice() {
        return convertPrice;
    }

    public String getConvertHead() {
        return convertHead;
    }

    public String getConvertUnit() {
        return convertUnit;
    }

    public float getDiscount_rate() {
        return discount_rate;
    }

    public String getGroup_id() {
        return group_id;
    }
}
