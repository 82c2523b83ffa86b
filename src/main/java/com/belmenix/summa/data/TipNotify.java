package com.belmenix.summa.data;

/**
 * A tip pushed by the server, shown as a small banner with an icon.
 */
public class TipNotify {
    private String icon_url;
    private String msg;

    public String getIcon_url() {
        return icon_url;
    }

    public String getMsg() {
        return msg;
    }
}
