/*
 * Uploads the app's log files, one upload at a time, and deletes the files the upload reports as
 * done. uploadLogs collects the log files and passes their absolute paths to UploadHelper. The
 * result is observed on the main thread through LogUploadCallback, which gets a map from path to
 * file. The shared uploading flag blocks a second upload until the callback's onEnd resets it.
 */
package com.belmenix.summa.base

import com.belmenix.summa.SummaApplication
import filelog.AndroidFileLogger
import io.reactivex.disposables.Disposable
import java.io.File
import utils.JsonParser as JsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import upload.UploadCallback
import upload.UploadEvent

object LogUploader {
    private var uploading: Boolean = false

    fun uploadLogs(): Disposable? {
        // While an upload is in flight, callers get null instead of a Disposable.
        if (uploading == true) {
            AndroidFileLogger.warn("SummaUtil", "uploadLog fail uploading")
            return null
        }
        uploading = true

        val iterable = AndroidFileLogger.listLogFiles(SummaApplication.getApp())
        val pathList = ArrayList<String>(10)
        for (file in iterable) {
            pathList.add(file.absolutePath)
        }

        // Keyed by absolute path so that the key of each upload event can find its file.
        val fileMap = HashMap<String, File>()
        for (file in iterable) {
            fileMap[file.absolutePath] = file
        }

        AndroidFileLogger.debug("SummaUtil", "uploadLog pathList:" + JsonUtil.toJson(pathList))
        return UploadHelper.uploadLogs(pathList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LogUploadCallback(fileMap))
    }

    class LogUploadCallback(private val files: HashMap<String, File>) : UploadCallback() {
        private var uploadSucceeded: Boolean = false

        override fun onEvent(event: UploadEvent) {
            // Status 2 is logged as success. Any other status removes the file from the map, so
            // onEnd leaves that file on disk.
            if (event.status != 2) {
                files.remove(event.key)
                AndroidFileLogger.warn("SummaUtil", "uploadLog fail:" + JsonUtil.toJson(event))
            } else {
                AndroidFileLogger.debug("SummaUtil", "uploadLog onSuccess")
            }

            // Set on every event, successful or not; only onError resets it.
            uploadSucceeded = true
        }

        override fun onError(throwable: Throwable) {
            // A failed upload keeps every file and the flag, so that all are sent again next time.
            uploadSucceeded = false
            super.onError(throwable)
            AndroidFileLogger.error("SummaUtil", "uploadLog onError", throwable)
        }

        override fun onEnd() {
            super.onEnd()
            // Reset here so the next uploadLogs call can proceed.
            uploading = false

            AndroidFileLogger.debug("SummaUtil", "uploadLog onEnd:" + JsonUtil.toJson(files))
            // The saved flag is set to false and every file still in the map is deleted; that is
            // each listed file except those whose event status wasn't 2.
            if (uploadSucceeded) {
                SummaSharedPreferences.saveUploadLogFile(false)
                for (item in files) {
                    item.value.delete()
                }
            }
        }
    }
}
