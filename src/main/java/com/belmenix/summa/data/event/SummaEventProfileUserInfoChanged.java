package com.belmenix.summa.data.event;

/**
 * Posted after the current user's profile changed.
 */
public class SummaEventProfileUserInfoChanged {
}
