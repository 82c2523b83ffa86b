package com.belmenix.summa.data.event;

/**
 * Posted when a call has ended, so call screens close.
 */
public class SummaEventFinishCall {
}
