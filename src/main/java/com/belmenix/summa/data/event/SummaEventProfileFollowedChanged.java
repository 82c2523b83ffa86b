package com.belmenix.summa.data.event;

/**
 * Posted after the user followed or unfollowed someone.
 */
public class SummaEventProfileFollowedChanged {
}
