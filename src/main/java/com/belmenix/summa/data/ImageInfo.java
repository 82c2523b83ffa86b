package com.belmenix.summa.data;

/**
 * A picture: its id once uploaded, its URL (or local path before the upload) and size in pixels.
 */
public class ImageInfo {
    private long id;
    private String img_url;
    private int width;
    private int height;

    public ImageInfo() {
    }

    public ImageInfo(String path) {
        this.img_url = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
