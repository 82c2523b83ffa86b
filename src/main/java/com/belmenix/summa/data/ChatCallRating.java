package com.belmenix.summa.data;

import java.io.Serializable;

/**
 * The call a rating is about, read from the JSON of the call record message; snap_id is that message.
 */
public class ChatCallRating implements Serializable {
    private long snap_id;

    public long getSnap_id() {
        return snap_id;
    }

    public void setSnap_id(long snap_id) {
        this.snap_id = snap_id;
    }
}
