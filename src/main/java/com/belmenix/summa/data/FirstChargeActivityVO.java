package com.belmenix.summa.data;

/**
 * The first-charge offer of an operational activity: the package offered and the time (ms) left on
 * it when listed. countDownDuration is the time (ms) left now, kept up to date by whoever shows it.
 */
public class FirstChargeActivityVO {
    public static long countDownDuration;

    private CoinChargeData option;
    private long count_down;

    public CoinChargeData getOption() {
        return option;
    }

    public long getCount_down() {
        return count_down;
    }
}
