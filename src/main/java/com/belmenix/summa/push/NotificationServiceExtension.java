/*
 * Handles each remote push notification as it arrives. It logs the event, gives the notification a
 * new random Android notification id, and passes it back to OneSignal through complete. It then
 * forwards the notification to PushMessageHandler. Any exception along the way is printed and
 * otherwise swallowed.
 */
package com.belmenix.summa.push;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.security.SecureRandom;

import util.ReflectUtils;

/**
 * 通知信息扩展
 */
public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "OSRemoteNotificationReceivedHandler fired! " +
                "with OSNotificationReceived: " + notificationReceivedEvent.toString());

        try {
            OSNotification notification = notificationReceivedEvent.getNotification();
            //Give the notification a random Android notification id through reflection
            ReflectUtils.setField(notification, "androidNotificationId", new SecureRandom().nextInt());
            // This call must come after the id is changed. The object handed back here is the one
            // OneSignal goes on to show.
            notificationReceivedEvent.complete(notification);

            PushMessageHandler.Companion.onNotificationReceived(notification);

        } catch (Exception e) {
            // A failure in reflection, completion or the handler call only prints a stack trace.
            // If it is thrown before complete, the event is never completed.
            e.printStackTrace();
        }
    }
}
