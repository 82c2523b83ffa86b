package com.belmenix.summa.data;

/**
 * One banner: its image and where a tap leads (type 0 a web page, 1 an in-app scheme).
 */
public class BannerDetailData {
    private int type;
    private String scheme_url;
    private String image_url;

    public int getType() {
        return type;
    }

    public String getScheme_url() {
        return scheme_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
