package com.belmenix.summa.data;

/**
 * A country or region: its id, index letter, name, flag, calling code, and whether it is listed as
 * popular.
 */
public class ProfileRegion {
    private long id;
    private String letter;
    private String name;
    private boolean popular;
    private String icon;
    private String code;

    public long getId() {
        return id;
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public boolean getPopular() {
        return popular;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }
}
