package com.belmenix.summa.socket;

/**
 * A socket request that got no reply: not sent, or timed out.
 */
public class RequestException extends Exception {

    public enum Status {
        STATUS_TIMEOUT,
        STATUS_UNKONWN,
        STATUS_NO_CONNECTION,
        STATUS_NOT_AUTH
    }

    private final Status status;

    public RequestException(Status status) {
        super(String.valueOf(status));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
