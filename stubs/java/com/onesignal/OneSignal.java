// Stand-in for OneSignal (com.onesignal, not served): there is no push service; a test or the
// server stand-in hands a notification to receiveRemoteNotification, which passes it to the
// extension named in the manifest's "com.onesignal.NotificationServiceExtension" meta-data (or
// shows it when there is none). Shown notifications are posted with the host's
// NotificationManager under their android notification id; a tap opens NotificationOpenedActivity,
// which hands the notification to the handler set with setNotificationOpenedHandler.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {

    public enum LOG_LEVEL {
        VERBOSE
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static final String TAG = "OneSignal";
    private static final String EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension";
    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    private static Context appContext;
    private static OSNotificationOpenedHandler openedHandler;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
        Log.v(TAG, message);
    }

    public static void removeNotification(int id) {
        if (appContext != null) {
            NotificationManagerCompat.from(appContext).cancel(id);
        }
    }

    /**
     * Stand-in only (the real SDK gets these from its push service): delivers a remote
     * notification with the given title, body and additional data.
     */
    public static void receiveRemoteNotification(Context context, String title, String body, JSONObject additionalData) {
        initWithContext(context);
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotification(title, body, additionalData));
        OSRemoteNotificationReceivedHandler extension = createExtension();
        if (extension != null) {
            extension.remoteNotificationReceived(appContext, event);
        } else {
            event.complete(event.getNotification());
        }
    }

    private static OSRemoteNotificationReceivedHandler createExtension() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData != null ? metaData.getString(EXTENSION_META_DATA) : null;
            if (className == null) return null;
            return (OSRemoteNotificationReceivedHandler) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot create the notification service extension", e);
            return null;
        }
    }

    static void display(OSNotification notification) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = appContext.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Miscellaneous",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true);
        JSONObject data = notification.getAdditionalData();
        Intent tap = new Intent(appContext, NotificationOpenedActivity.class)
                .putExtra("title", notification.getTitle())
                .putExtra("body", notification.getBody())
                .putExtra("data", data == null ? null : data.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(appContext, notification.getAndroidNotificationId(), tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManagerCompat.from(appContext).notify(notification.getAndroidNotificationId(), builder.build());
    }

    /** A tap on a shown notification (the extras display put in its intent), for the opened handler. */
    static void notificationOpened(Intent tap) {
        if (openedHandler == null) return;
        String data = tap.getStringExtra("data");
        try {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(tap.getStringExtra("title"),
                    tap.getStringExtra("body"), data == null ? null : new JSONObject(data))));
        } catch (JSONException e) {
            Log.e(TAG, "Cannot read the opened notification's data", e);
        }
    }
}
