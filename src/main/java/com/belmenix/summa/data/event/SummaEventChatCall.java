/*
 * Wraps the ChatCall whose state changed so that bus subscribers receive it; the reference is set
 * once and never replaced.
 */
package com.belmenix.summa.data.event;

import com.belmenix.summa.data.ChatCall;

/**
 * Posted when a call changed state.
 */
public class SummaEventChatCall {
    private final ChatCall chatCall;

    public SummaEventChatCall(ChatCall chatCall) {
        this.chatCall = chatCall;
    }

    public ChatCall getChatCall() {
        return chatCall;
    }
}
