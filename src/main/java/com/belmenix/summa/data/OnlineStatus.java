package com.belmenix.summa.data;

/**
 * Whether a user is online and whether on a call (busy).
 */
public class OnlineStatus {
    private boolean online;
    private boolean on_call;

    public OnlineStatus() {
    }

    public OnlineStatus(boolean onCall, boolean online) {
        this.on_call = onCall;
        this.online = online;
    }

    public boolean isBusy() {
        return on_call;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOn_call() {
        return on_call;
    }
}
