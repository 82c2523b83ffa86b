package com.belmenix.summa.data.event;

/**
 * Posted when the server asks the user to rate the app.
 */
public class SummaEventRatePsh {
}
