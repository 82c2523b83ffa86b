package com.belmenix.summa

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.belmenix.summa.ui.media.SummaMediaCaptureActivity

/**
 * Opens the camera screen (a photo by tap, a video by hold) for a result: the file path in
 * SummaMediaCaptureActivity.SELECTED_FILE_PATH_PARAM and its type in SELECTED_TYPE_PARAM.
 */
object VideoLauncher {
    @JvmStatic
    fun openFromActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, SummaMediaCaptureActivity::class.java), requestCode)
    }

    @JvmStatic
    fun openFromFragment(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), SummaMediaCaptureActivity::class.java), requestCode)
    }
}
