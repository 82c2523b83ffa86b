package com.belmenix.summa.data;

/**
 * Answer of the ad reward check and claim.
 */
public class AdsResp {
    private AdsData see_ad;

    public AdsData getSee_ad() {
        return see_ad;
    }
}
