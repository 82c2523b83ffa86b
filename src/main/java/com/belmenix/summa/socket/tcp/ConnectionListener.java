package com.belmenix.summa.socket.tcp;

/**
 * Events of a TCPConnection. They arrive on the thread that caused them (connect, reader or
 * writer thread).
 */
public interface ConnectionListener {

    void onConnected(TCPConnection connection);

    void onDisconnected();

    void onFailure(Exception e);

    void onPacketReceived(Packet packet);
}
