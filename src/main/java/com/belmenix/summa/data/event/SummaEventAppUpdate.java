package com.belmenix.summa.data.event;

/**
 * Posted when the server says this app version must be updated.
 */
public class SummaEventAppUpdate {
}
