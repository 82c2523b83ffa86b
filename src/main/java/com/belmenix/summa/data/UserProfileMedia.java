/*
 * Holds one profile picture or video as read from the server; any type other than the two
 * constants counts as neither, and UserDiscover.getUserProfileMediaList drops such entries.
 */
package com.belmenix.summa.data;

/**
 * A picture (type 1) or video (type 2) of a profile; head 1 marks the head picture.
 */
public class UserProfileMedia {
    private long id;
    private int type;
    private int head;
    private ImageInfo image;
    private VideoInfo video;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    /**
     * Any head value other than exactly 1, including 0, means this is not the head picture.
     */
    public boolean isHeader() {
        return head == 1;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public ImageInfo getImage() {
        return image;
    }

    public VideoInfo getVideo() {
        return video;
    }
}
