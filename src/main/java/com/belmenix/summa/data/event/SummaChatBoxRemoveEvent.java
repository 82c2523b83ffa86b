package com.belmenix.summa.data.event;

import com.belmenix.summa.data.ChatBox;

/**
 * Posted to remove a chat box from the message list.
 */
public class SummaChatBoxRemoveEvent {
    private final ChatBox chatBox;

    public SummaChatBoxRemoveEvent(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    public ChatBox getChatBox() {
        return chatBox;
    }
}
