package com.belmenix.summa.data;

/**
 * A video: its URL, cover, size in pixels and length in seconds.
 */
public class VideoInfo {
    private String video_url;
    private String cover_url;
    private int width;
    private int height;
    private int duration;

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }
}
