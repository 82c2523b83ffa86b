package com.belmenix.summa.data;

/**
 * A picture (type 1) or video (type 2) to set on the profile, by its upload id.
 */
public class UserMediaJsonType {
    private long id;
    private int type;

    public UserMediaJsonType(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
