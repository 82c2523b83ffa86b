package com.belmenix.summa.data;

/**
 * The rewarded-ad state: ads left today, coins per ad, and the token that claims the reward.
 */
public class AdsData {
    private int remain_times;
    private int reward_coins;
    private String token;

    public int getRemain_times() {
        return remain_times;
    }

    public int getReward_coins() {
        return reward_coins;
    }

    public String getToken() {
        return token;
    }
}
