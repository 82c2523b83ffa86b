package com.belmenix.http.model;

/**
 * An uploaded file as the server knows it: its media id and URL.
 */
public class HttpImage {
    private long id;
    private String url;

    public HttpImage(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
