package com.belmenix.summa.socket.tcp;

import java.util.List;

/**
 * A failure to connect, or a send on a link that is not connected.
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }

    /**
     * No host was given, or every host failed; each failed host holds its exception.
     */
    public static class NoHostsException extends ConnectionException {

        public NoHostsException() {
            super("No hosts to connect to");
        }

        public NoHostsException(List<HostAddress> failedAddresses) {
            super(describe(failedAddresses));
        }

        private static String describe(List<HostAddress> failedAddresses) {
            StringBuilder sb = new StringBuilder("Could not connect to any host:");
            for (HostAddress address : failedAddresses) {
                sb.append(' ').append(address).append(" (").append(address.getException()).append(')');
            }
            return sb.toString();
        }
    }

    public static class NotConnectedException extends ConnectionException {

        public NotConnectedException() {
            super("Not connected");
        }
    }
}
