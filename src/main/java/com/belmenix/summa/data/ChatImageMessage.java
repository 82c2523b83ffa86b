/*
 * Pairs a chat box id with the local paths of the images to send there. Both are set once, and the
 * list is kept as it was passed in, not copied.
 */
package com.belmenix.summa.data;

import java.util.List;

/**
 * Images picked for sending to a chat box.
 */
public class ChatImageMessage {
    private long chatBoxId;
    private List<String> paths;

    public ChatImageMessage(long chatBoxId, List<String> paths) {
        this.chatBoxId = chatBoxId;
        this.paths = paths;
    }

    public long getChatBoxId() {
        return chatBoxId;
    }

    public List<String> getPaths() {
        return paths;
    }
}
