package com.belmenix.summa.data.event;

import com.belmenix.summa.data.AdsData;

/**
 * Posted after a rewarded ad was watched, with the ad state now.
 */
public class SummaEventAdsChanged {
    private final AdsData ad;

    public SummaEventAdsChanged(AdsData ad) {
        this.ad = ad;
    }

    public AdsData getAd() {
        return ad;
    }
}
