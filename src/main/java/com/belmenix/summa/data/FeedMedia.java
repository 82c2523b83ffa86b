package com.belmenix.summa.data;

/**
 * One picture or video of a feed post. A priced medium stays locked until the user has paid for it
 * (me_paid 1).
 */
public class FeedMedia {
    private long id;
    private long feedx_id;
    private int type;
    private ImageInfo image;
    private VideoInfo video;
    private float price;
    private int file_paid_count;
    private int me_paid;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    /** True when the medium is free or the user has paid for it. */
    public boolean isVisible2Me() {
        return price <= 0f || me_paid == 1;
    }

    /** The picture to show: the video's cover or the image itself. */
    public String getDisplayImageUrl() {
        if (isVideo()) {
            return video == null ? null : video.getCover_url();
        }
        return image == null ? null : image.getImg_url();
    }

    public long getId() {
        return id;
    }

    public long getFeedx_id() {
        return feedx_id;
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

    public float getPrice() {
        return price;
    }

    public int getFile_paid_count() {
        return file_paid_count;
    }

    public int getMe_paid() {
        return me_paid;
    }

    public void setMe_paid(int me_paid) {
        this.me_paid = me_paid;
    }
}
