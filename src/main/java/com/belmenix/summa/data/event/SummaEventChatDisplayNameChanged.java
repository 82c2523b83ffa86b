package com.belmenix.summa.data.event;

/**
 * Posted when how a user is shown in chats changed: changeType 0 a new display name,
 * 1 a follow change (follow is the new state).
 */
public class SummaEventChatDisplayNameChanged {
    public static final int CHANGE_DISPLAY_NAME = 0;
    public static final int CHANGE_FOLLOW = 1;

    private final long uid;
    private final int changeType;
    private final int follow;
    private String newDisplayName;

    public SummaEventChatDisplayNameChanged(int follow, long uid) {
        this.changeType = CHANGE_FOLLOW;
        this.follow = follow;
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public int getChangeType() {
        return changeType;
    }

    public int getFollow() {
        return follow;
    }

    public String getNewDisplayName() {
        return newDisplayName;
    }
}
