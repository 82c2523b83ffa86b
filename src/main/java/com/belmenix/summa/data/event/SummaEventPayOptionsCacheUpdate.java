package com.belmenix.summa.data.event;

/**
 * Posted after the cached pay options were refreshed.
 */
public class SummaEventPayOptionsCacheUpdate {
}
