package com.belmenix.summa.data;

import android.media.MediaMetadataRetriever;

/**
 * A recorded voice message for a chat box: the local file, its length in seconds (read from the
 * file) and, once uploaded, its id.
 */
public class ChatVoiceMessage {
    private long chatBoxId;
    private String voicePath;
    private long voiceId;
    private int duration;

    public ChatVoiceMessage(long chatBoxId, String voicePath) {
        this.chatBoxId = chatBoxId;
        this.voicePath = voicePath;
        this.duration = readDuration(voicePath);
    }

    /** The recording's length in whole seconds, 0 when the file can't be read. */
    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) Math.round(Long.parseLong(ms) / 1000.0);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public long getChatBoxId() {
        return chatBoxId;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public int getDuration() {
        return duration;
    }
}
