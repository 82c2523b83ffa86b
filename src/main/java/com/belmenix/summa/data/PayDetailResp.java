package com.belmenix.summa.data;

import java.util.List;

/**
 * Answer of the pay option detail: the package and the ways to pay for it.
 */
public class PayDetailResp {
    private CoinChargeData option;
    private List<PayModePrice> pay_modes;

    public CoinChargeData getOption() {
        return option;
    }

    public List<PayModePrice> getPay_modes() {
        return pay_modes;
    }
}
