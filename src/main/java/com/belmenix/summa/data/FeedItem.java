/*
 * Carries one feed post as read-only fields: its id, the posting user, its media list and its
 * text. Nothing here sets the fields after the object is filled.
 */
package com.belmenix.summa.data;

import java.util.List;

/**
 * One feed post: its author, text and media.
 */
public class FeedItem {
    private long id;
    private User user;
    /**
     * An entry may be locked behind a price; FeedMedia.isVisible2Me decides whether it is shown.
     */
    private List<FeedMedia> files;
    private String text;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public List<FeedMedia> getFiles() {
        return files;
    }

    public String getText() {
        return text;
    }
}
