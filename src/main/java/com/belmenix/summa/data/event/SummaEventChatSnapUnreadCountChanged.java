package com.belmenix.summa.data.event;

/**
 * Posted when a chat box's unread count changed, so the message list redraws.
 */
public class SummaEventChatSnapUnreadCountChanged {
}
