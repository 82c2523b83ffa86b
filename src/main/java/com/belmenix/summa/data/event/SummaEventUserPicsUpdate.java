package com.belmenix.summa.data.event;

/**
 * Posted when the user's profile pictures changed on the server.
 */
public class SummaEventUserPicsUpdate {
}
