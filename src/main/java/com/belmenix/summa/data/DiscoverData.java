package com.belmenix.summa.data;

/**
 * One entry of the discover list; type 1 is an anchor (user).
 */
public class DiscoverData {
    private int type;
    private User user;

    public static final int TYPE_USER = 1;

    public DiscoverData() {
    }

    public DiscoverData(User user) {
        this.type = TYPE_USER;
        this.user = user;
    }

    /** The entry's user, or null when the entry is not a user. */
    public User getDiscoverUser() {
        return type == TYPE_USER ? user : null;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }
}
