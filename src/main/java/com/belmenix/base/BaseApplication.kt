package com.belmenix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.ContextCompat
import utils.ToastUtils

/**
 * The application base of the library: holds the running instance (set in onCreate) and tells
 * whether the app is in the foreground by counting started activities.
 */
open class BaseApplication : Application() {
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        baseApplication = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The library's own preferences file. */
    fun getBasePrefs(): SharedPreferences = getSharedPreferences("base_prefs", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        lateinit var baseApplication: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = baseApplication

        @JvmStatic
        fun getApp(): BaseApplication = baseApplication

        @JvmStatic
        fun getAppContext(): Context = baseApplication

        @JvmStatic
        fun getContext(): Context = baseApplication

        @JvmStatic
        fun getColorValue(colorRes: Int): Int = ContextCompat.getColor(baseApplication, colorRes)

        @JvmStatic
        fun getResColor(colorRes: Int): Int = getColorValue(colorRes)

        /**
         * Kotlin callers only: a static Java method of this name would clash with the final
         * Context.getColor(int), so it has no @JvmStatic.
         */
        fun getColor(colorRes: Int): Int = getColorValue(colorRes)

        @JvmStatic
        fun isNetworkAvailable(): Boolean = ToastUtils.isNetworkAvailable(baseApplication)

        @JvmStatic
        fun isAvailable(): Boolean = isNetworkAvailable()

        /** True while at least one activity of the app is started. */
        @JvmStatic
        fun isForeground(): Boolean = baseApplication.startedActivities > 0

        @JvmStatic
        fun isAppForeground(): Boolean = isForeground()
    }
}
