package com.belmenix.summa.data;

/**
 * The first-charge offer of an operational activity. countDownDuration is the time (ms) left on
 * the offer, kept up to date by whoever shows it.
 */
public class FirstChargeActivityVO {
    public static long countDownDuration;
}
