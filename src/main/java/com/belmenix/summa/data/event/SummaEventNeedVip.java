package com.belmenix.summa.data.event;

/**
 * Posted when an action needs VIP.
 */
public class SummaEventNeedVip {
}
