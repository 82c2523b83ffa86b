package com.belmenix.summa.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The banner list of the discover page.
 */
public class ConfigsBannerResp {
    @SerializedName("banner_list")
    private List<BannerDetailData> bannerList;

    public List<BannerDetailData> getBannerList() {
        return bannerList;
    }
}
