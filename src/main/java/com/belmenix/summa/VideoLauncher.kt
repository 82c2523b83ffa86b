package com.belmenix.summa

import android.app.Activity
import androidx.fragment.app.Fragment

/** Opens the camera capture screen for a result (named by class name until it is in the build). */
object VideoLauncher {
    private const val CAPTURE_ACTIVITY = "com.belmenix.summa.ui.media.SummaMediaCaptureActivity"

    @JvmStatic
    fun openFromActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(ActivityLauncher.intentOf(activity, CAPTURE_ACTIVITY), requestCode)
    }

    @JvmStatic
    fun openFromFragment(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(ActivityLauncher.intentOf(fragment.requireContext(), CAPTURE_ACTIVITY), requestCode)
    }
}
