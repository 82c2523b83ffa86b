package com.belmenix.summa.data.event;

/**
 * Posted when the lottery changed (its countdown ran out, or it was drawn), so the operational
 * activity is fetched again.
 */
public class SummaEventLotteryActivityChange {
}
