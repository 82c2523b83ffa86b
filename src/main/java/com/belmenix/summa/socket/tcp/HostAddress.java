/*
 * Holds one host and port to try, built from a SocketUrl or given directly. It also has a settable
 * slot where the caller records why the last attempt failed, which NoHostsException reads when it
 * lists the failed addresses.
 */
package com.belmenix.summa.socket.tcp;

import com.belmenix.http.model.SocketUrl;

/**
 * One server address to try, with the exception of the last failed attempt.
 */
public class HostAddress {

    private final String host;
    private final int port;
    /**
     * Stays null until setException is called, and each later call overwrites it.
     */
    private Exception exception;

    public HostAddress(SocketUrl socketUrl) {
        this(socketUrl.getHost(), socketUrl.getPort());
    }

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        // For example, host "a" with port 80 prints as "a:80", the form NoHostsException lists.
        return host + ":" + port;
    }
}
