/*
 * Keeps the running Application in a static field for code that has no context, and counts started
 * activities to tell whether the app is in the foreground. The callbacks registered in onCreate
 * raise the count on each start and lower it on each stop. The static helpers read the field, so
 * they need onCreate to have run first.
 */
package com.belmenix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import utils.ToastUtils;

/**
 * The application base of the library: holds the running instance (set in onCreate) and tells
 * whether the app is in the foreground by counting started activities.
 */
public class BaseApplication extends Application {
    public static BaseApplication baseApplication;

    /**
     * Above zero while any activity sits between onActivityStarted and onActivityStopped; it is
     * read only through isForeground.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered; until this line runs, the static accessors
        // below return null.
        baseApplication = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The library's own preferences file. */
    public SharedPreferences getBasePrefs() {
        return getSharedPreferences("base_prefs", Context.MODE_PRIVATE);
    }

    /**
     * getInstance, getApp, getAppContext and getContext all return this same instance.
     */
    public static BaseApplication getInstance() {
        return baseApplication;
    }

    public static BaseApplication getApp() {
        return baseApplication;
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    public static Context getContext() {
        return baseApplication;
    }

    /**
     * Resolves through ContextCompat with the application context; getResColor gives the same
     * result.
     */
    public static int getColorValue(int colorRes) {
        return ContextCompat.getColor(baseApplication, colorRes);
    }

    public static int getResColor(int colorRes) {
        return getColorValue(colorRes);
    }

    public static boolean isNetworkAvailable() {
        return ToastUtils.isNetworkAvailable(baseApplication);
    }

    /**
     * Gives the same answer as isNetworkAvailable.
     */
    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    /** True while at least one activity of the app is started. */
    public static boolean isForeground() {
        return baseApplication.startedActivities > 0;
    }

    /**
     * Alias of isForeground.
     */
    public static boolean isAppForeground() {
        return isForeground();
    }
}
