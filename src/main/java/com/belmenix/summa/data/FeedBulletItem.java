package com.belmenix.summa.data;

/**
 * A gift bullet of the feed page: who sent which gift to whom.
 */
public class FeedBulletItem {
    private User from;
    private User to;
    private Gift gift;

    public User getFrom() {
        return from;
    }

    public User getTo() {
        return to;
    }

    public Gift getGift() {
        return gift;
    }
}
