/*
 * Holds upload tokens for images, videos, voice and logs plus one expiry time shared by all of
 * them, filled by Gson from a server answer; this class only returns the values and never compares
 * the expiry with the clock.
 */
package com.belmenix.summa.data;

/**
 * Upload tokens per kind of file and when they expire (ms).
 */
public class QiNiuToken {
    private String image_token;
    private String video_token;
    private String voice_token;
    private String log_token;
    private long expire_time;

    public String getImage_token() {
        return image_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public String getVoice_token() {
        return voice_token;
    }

    public String getLog_token() {
        return log_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
