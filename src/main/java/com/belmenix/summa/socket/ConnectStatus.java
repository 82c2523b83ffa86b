package com.belmenix.summa.socket;

/**
 * The state of the IM socket, posted on the event bus at each change.
 */
public class ConnectStatus {

    public enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        CONNECT_FAILED
    }

    private final State state;

    public ConnectStatus(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "ConnectStatus{" + state + "}";
    }
}
