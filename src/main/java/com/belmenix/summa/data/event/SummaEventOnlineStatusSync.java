package com.belmenix.summa.data.event;

/**
 * Posted when fresh online states of users have arrived.
 */
public class SummaEventOnlineStatusSync {
}
