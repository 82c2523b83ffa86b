// Stand-in for OneSignal (com.onesignal, not served): a received notification waiting for the
// extension's decision: complete(notification) shows it, complete(null) drops it.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private boolean completed;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** Only the first call counts. */
    public synchronized void complete(OSNotification notification) {
        if (completed) return;
        completed = true;
        if (notification != null) {
            OneSignal.display(notification);
        }
    }
}
