/*
 * Sends each connection event to listeners held in a copy-on-write list. Each notify loop
 * therefore walks a snapshot, and a listener added during a loop is first called on the next
 * event. A listener that throws ends the loop, so the listeners after it miss that event.
 */
package com.belmenix.summa.socket.tcp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each connection event to every registered listener, in the order they were added.
 */
public class ConnectionEventDispatcher {

    private final CopyOnWriteArrayList<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ConnectionListener listener) {
        // addIfAbsent compares by equals, so a listener added twice is still called once per
        // event.
        listeners.addIfAbsent(listener);
    }

    public void notifyConnected(TCPConnection connection) {
        for (ConnectionListener listener : listeners) {
            listener.onConnected(connection);
        }
    }

    public void notifyDisconnected() {
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    public void notifyError(Exception e) {
        for (ConnectionListener listener : listeners) {
            listener.onFailure(e);
        }
    }

    public void notifyPacketReceived(Packet packet) {
        for (ConnectionListener listener : listeners) {
            listener.onPacketReceived(packet);
        }
    }
}
