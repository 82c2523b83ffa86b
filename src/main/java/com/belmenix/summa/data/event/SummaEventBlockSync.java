package com.belmenix.summa.data.event;

/**
 * Posted after the user blocked someone, so lists drop that user.
 */
public class SummaEventBlockSync {
}
