package com.belmenix.summa.data.event;

/**
 * Posted when the server says the session is no longer valid; message is its text.
 */
public class SummaEventAppOverdueSession {
    public String message;
}
