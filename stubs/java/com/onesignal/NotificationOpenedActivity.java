// Stand-in for OneSignal (com.onesignal, not served): what a tap on a shown notification opens.
// It starts the app's launcher activity (which brings a running app to the front, and starts one
// that is not running), hands the notification to the opened handler and closes.
package com.onesignal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationOpenedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launcher != null) {
            startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        OneSignal.notificationOpened(getIntent());
        finish();
    }
}
