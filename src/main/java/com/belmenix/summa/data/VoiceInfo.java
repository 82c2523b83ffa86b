package com.belmenix.summa.data;

/**
 * The voice introduction of a profile: its id once uploaded, URL (or local path before the upload)
 * and length in seconds.
 */
public class VoiceInfo {
    private long id;
    private String voice_url;
    private int duration;

    public long getId() {
        return id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
