package com.belmenix.http.model;

/**
 * One address of the IM socket server, as the config endpoint lists it.
 */
public class SocketUrl {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
