package com.belmenix.summa.data.event;

/**
 * Posted when the count of free messages a non-VIP user may send changed.
 */
public class SummaEventIMFreeUpdate {
}
