package com.belmenix.summa.data;

import java.util.List;

/**
 * Every pay option list: the VIP packages and the coin packages of the recharge popup.
 */
public class AllPayOptions {
    private List<CoinChargeData> vip;
    private List<CoinChargeData> popup;

    public List<CoinChargeData> getVip() {
        return vip;
    }

    public List<CoinChargeData> getPopup() {
        return popup;
    }
}
