package com.belmenix.summa.data.event;

/**
 * Posted after a purchase went through, so balances and pay options are fetched again.
 */
public class SummaEventPaySuccess {
}
