/*
 * Download callback for one voice URL. On each event it finds the adapter row whose voice_url
 * matches and asks for that row to be redrawn. When the download ends it removes the URL from the
 * adapter's downloadList.
 */
package com.belmenix.summa.ui.chat.adapter

import android.app.Activity
import android.text.TextUtils
import upload.UploadCallback
import upload.UploadEvent
import java.io.File

class VoiceDownloadListener internal constructor(
    private val adapter: ChatContentAdapter,
    private val voiceUrl: String,
    private val file: File
) : UploadCallback() {
    override fun onEvent(event: UploadEvent) {
        // Events are dropped when the context is not an Activity or the Activity is finishing, so
        // no rows are touched.
        if (!(adapter.mContext is Activity) ||
            (adapter.mContext as Activity).isFinishing
        ) return

        // Only the first matching row is refreshed; a position of -1 means no row holds this URL,
        // and nothing is redrawn.
        val position = adapter.mSnapDataList.indexOfFirst { TextUtils.equals(it.voice_url, voiceUrl) }
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    override fun onEnd() {
        super.onEnd()
        // Removing the URL lets the adapter start a new download for it later.
        adapter.downloadList.remove(voiceUrl)
    }
}
