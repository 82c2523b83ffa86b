package com.belmenix.summa.data;

/**
 * A recorded or picked video for sending to a chat box.
 */
public class ChatVideoMessage {
    private long chatBoxId;
    private String videoPath;

    public ChatVideoMessage(long chatBoxId, String videoPath) {
        this.chatBoxId = chatBoxId;
        this.videoPath = videoPath;
    }

    public long getChatBoxId() {
        return chatBoxId;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
