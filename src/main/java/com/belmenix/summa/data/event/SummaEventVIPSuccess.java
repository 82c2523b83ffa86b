package com.belmenix.summa.data.event;

/**
 * Posted after the user became VIP.
 */
public class SummaEventVIPSuccess {
}
