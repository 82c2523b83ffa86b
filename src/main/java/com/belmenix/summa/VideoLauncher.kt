package com.belmenix.summa

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the camera capture screen for a result (the file path in "SELECTED_FILE_PATH_PARAM").
 * The screen comes with the media part, so it is named by class name until then.
 */
object VideoLauncher {
    private const val CAPTURE_ACTIVITY = "com.belmenix.summa.ui.media.SummaMediaCaptureActivity"

    @JvmStatic
    fun openFromActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(captureIntent(activity), requestCode)
    }

    @JvmStatic
    fun openFromFragment(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(captureIntent(fragment.requireContext()), requestCode)
    }

    private fun captureIntent(context: Context): Intent =
        Intent().setComponent(ComponentName(context.packageName, CAPTURE_ACTIVITY))
}
