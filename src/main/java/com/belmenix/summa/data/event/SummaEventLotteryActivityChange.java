package com.belmenix.summa.data.event;

/**
 * Posted when the lottery countdown ran out, so the operational activity is fetched again.
 */
public class SummaEventLotteryActivityChange {
}
