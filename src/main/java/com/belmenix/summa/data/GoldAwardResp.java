package com.belmenix.summa.data;

/**
 * Answer of the returning-user reward check and claim: the reward, absent when there is none.
 */
public class GoldAwardResp {
    private GoldAwardData gold_award;

    public GoldAwardData getGold_award() {
        return gold_award;
    }
}
