package com.belmenix.summa

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the camera capture screen for a result (the file path and its type come back). */
object VideoLauncher {
    private const val CAPTURE_ACTIVITY = "com.belmenix.summa.ui.media.SummaMediaCaptureActivity"

    @JvmStatic
    fun openFromActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent().setClassName(activity, CAPTURE_ACTIVITY), requestCode)
    }

    @JvmStatic
    fun openFromFragment(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent().setClassName(fragment.requireContext(), CAPTURE_ACTIVITY), requestCode)
    }
}
