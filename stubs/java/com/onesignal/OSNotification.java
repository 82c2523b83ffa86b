// Stand-in for OneSignal (com.onesignal, not served): a received notification.
package com.onesignal;

import org.json.JSONObject;

import java.util.Random;

public class OSNotification {

    // Not final: the app gives it its own value by reflection before the notification is shown.
    private int androidNotificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;

    OSNotification(String title, String body, JSONObject additionalData) {
        this.androidNotificationId = new Random().nextInt();
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
