package com.belmenix.summa.socket.tcp;

/**
 * The listener TcpConnectionManager registers on its TCPConnection.
 */
public interface TcpClientListener extends ConnectionListener {
}
