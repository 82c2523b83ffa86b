package com.belmenix.summa.ui.media.view

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceView
import java.io.File

/**
 * The capture screen's camera view. The camera is a host device that this machine lacks, so this
 * is a plain stand-in behind the members the screen calls: it keeps the camera's state (open
 * between onResume and onPause, front or back, flash, focus mode, recording), a picture is a
 * frame of the preview size, and a recording is the file it was asked to write.
 */
class CameraRecordGLSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs) {

    class CameraParameters {
        var focusMode = "auto"
        var flashMode = "off"
    }

    // Set by the screen through reflection, as the library's fields are.
    private var mMaxPreviewWidth = 1280
    private var mMaxPreviewHeight = 1280
    private var previewWidth = 480
    private var previewHeight = 640
    private var onCreateCallback: (() -> Unit)? = null
    private var opened = false
    private var recordingFile: File? = null

    var mirrored = false
    var frontFacing = false
        private set
    val cameraParameters = CameraParameters()
    val isRecording: Boolean
        get() = recordingFile != null

    fun setPreviewSize(width: Int, height: Int) {
        previewWidth = width.coerceAtMost(mMaxPreviewWidth)
        previewHeight = height.coerceAtMost(mMaxPreviewHeight)
    }

    fun setDisplaySize(width: Int, height: Int, keepRatio: Boolean) {
        layoutParams?.let {
            it.width = width
            it.height = height
            requestLayout()
        }
    }

    fun setFitFullView(fit: Boolean) {}

    fun setOnCreateCallback(callback: () -> Unit) {
        onCreateCallback = callback
    }

    fun setPreviewCallback(callback: Camera.PreviewCallback?) {}

    fun onResume() {
        if (opened) return
        opened = true
        onCreateCallback?.invoke()
    }

    fun onPause() {
        opened = false
    }

    fun switchCamera() {
        frontFacing = !frontFacing
    }

    fun setFlashMode(mode: String) {
        cameraParameters.flashMode = mode
    }

    /** Focus succeeds for a point inside the preview while the camera is open. */
    fun focusAt(x: Float, y: Float, callback: (Boolean, CameraRecordGLSurfaceView) -> Unit) {
        callback(opened && x in 0f..1f && y in 0f..1f, this)
    }

    /** A frame of the preview size, or null while the camera is closed. */
    fun takePicture(callback: (Bitmap?) -> Unit) {
        callback(if (opened) Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888) else null)
    }

    fun startRecording(path: String?, callback: (Boolean) -> Unit) {
        val file = path?.let { File(it) }
        if (!opened || file == null || isRecording) {
            callback(false)
            return
        }
        file.parentFile?.mkdirs()
        recordingFile = file.takeIf { it.createNewFile() || it.exists() }
        callback(isRecording)
    }

    fun stopRecording(callback: () -> Unit) {
        recordingFile = null
        callback()
    }
}
