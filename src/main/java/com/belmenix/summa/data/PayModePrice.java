package com.belmenix.summa.data;

import com.google.gson.annotations.SerializedName;

/**
 * One way to pay for a package (pay_mode 4 is Google Play) and its price text.
 */
public class PayModePrice {
    private String icon;
    private int pay_mode;
    @SerializedName("convert_price")
    private String convertPrice;
    private String name;

    public String getIcon() {
        return icon;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public String getConvertPrice() {
        return convertPrice;
    }

    public String getName() {
        return name;
    }
}
