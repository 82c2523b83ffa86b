/*
 * Runs a camera screen that takes a photo on a short tap of the start button, or records a video
 * while the button is held, but only when both media types are selectable. Holding the button
 * starts a one-second ticker: the first tick starts recording and switches the controls to
 * recording mode, later ticks advance the progress bar, and the tick at VIDEO_MAX_LENGTH or a
 * release ends the recording. Capture state (resultType, recordFilename, takeBitmap and the
 * isValid recording guard) is shared between the touch handler, the camera callbacks and the
 * result screen. Confirm returns the file path and type with RESULT_OK, and close returns
 * RESULT_CANCELED.
 */
package com.belmenix.summa.ui.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.belmenix.base.BaseApplication
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.databinding.SummaLayoutActivityMediaCaptureBinding

import common.CheckUtils
import display.DimenUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DisposableSubscriber
import player.PlayerManager

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import util.BitmapSaver
import util.FileUtils
import util.MediaSaver
import common.PermissionUtils
import util.ReflectUtils
import utils.ToastUtils

class SummaMediaCaptureActivity : SummaActivity() {

    companion object {
        /**
         * Counted in ticks of the one-second interval: recording starts at tick 1 and stops at
         * tick 60, so a clip lasts about 59 seconds.
         */
        private const val VIDEO_MAX_LENGTH = 60

        /**
         * A release counts as a tap only if it is within this many raw pixels of the press on each
         * axis and within MAX_CLICK_TIME_INTERVAL milliseconds of event time.
         */
        private const val MAX_CLICK_DISTANCE = 100
        private const val MAX_CLICK_TIME_INTERVAL = 200
        const val SELECTED_FILE_PATH_PARAM = "SELECTED_FILE_PATH_PARAM"
        /**
         * Read from the launching intent as the allowed media type, and written back in the result
         * intent as the resultType value.
         */
        const val SELECTED_TYPE_PARAM = "SELECTED_TYPE_PARAM"
        const val RESULT_TYPE_IMG = 1
        const val RESULT_TYPE_VIDEO = 2
        const val SELECT_TYPE_IMG = 1
        const val SELECT_TYPE_VIDEO = 2
        const val SELECT_TYPE_ALL = 3
    }

    private lateinit var binding: SummaLayoutActivityMediaCaptureBinding

    /**
     * True while no recording is running. startRecord sets it to false, and the stop callback or a
     * failed start sets it back to true, so the touch handlers read false as "a recording must be
     * ended".
     */
    private var isValid = true
    private var mTouchSlop = 5
    /**
     * 0 means nothing has been captured yet. onBackClicked resets it to 0.
     */
    private var resultType = 0
    /**
     * Holds the mp4 path while recording, or the jpg path written on confirm. It is returned to
     * the caller in the result.
     */
    private var recordFilename: String? = null
    private var takeBitmap: Bitmap? = null
    private var selectType = SELECT_TYPE_ALL

    var down = false
    var downX = 0F
    var downY = 0F
    var downEventTime = 0L
    /**
     * The live tick subscription for one press, or null before the first press when video is
     * allowed.
     */
    private var recordCountDownObserver: DisposableSubscriber<Long>? = null

    /**
     * Stops the recorder and also grabs a frame, which is shown in resultImg as the video's still.
     * The stop callback clears the recording guard, loads the clip into the player and switches to
     * the result screen.
     */
    private fun endRecord() {
        binding.myGLSurfaceView.stopRecording {
            //通知结束
            isValid = true

            rxRunOnMainThread {
                binding.resultVideo.setVideoPath(recordFilename)
            }

            onMediaCaptureEnd()
        }

        binding.myGLSurfaceView.takePicture {
            // 使用截取的图片
            if (it != null) {
                rxRunOnMainThread {
                    binding.resultImg.setImageBitmap(it)
                }
            }
        }
    }

    private fun getVideoProgressObserver(): DisposableSubscriber<Long> {
        // The first value, 0, is emitted at once and ignored, so recording starts only after about
        // one second of holding. This keeps short taps free for photos.
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(t: Long?) {
                    if (t == null || t < 1)
                        return

                    if (t == 1L) {
                        startRecordWithPermissionCheck()
                        // Tick 1 only: it starts recording (or asks for permission) and switches
                        // the controls to recording mode. Progress for this tick is not drawn.
                        binding.recordProgress.visibility = View.VISIBLE
                        binding.recordCountDown.visibility = View.VISIBLE
                        binding.btnDesc.visibility = View.GONE
                        binding.recordProgress.setItemsLineWidth(dp2px(5f))
                        binding.recordProgress.setFirstIndicatorColor(R.color.summa_color_FF4E4E)

                        binding.recordCountDown.text = getString(
                            R.string.summa_string_recorded_time, "00"
                        )
                        binding.startBtn.scaleX = 1.28f // 视频 1.28f
                        binding.startBtn.scaleY = 1.28f
                        binding.startBtnCircle.scaleX = 0.72f
                        binding.startBtnCircle.scaleY = 0.72f
                        return
                    } else if (t >= VIDEO_MAX_LENGTH) {
                        // Disposed before ending so that no further ticks arrive while the
                        // recorder stops.
                        CheckUtils.dispose(recordCountDownObserver)
                        endRecord()
                        return
                    }
                    // Elapsed seconds are t - 1, and integer division truncates. For example, t =
                    // 11 gives 10 * 100 / 60 = 16 percent, and the label shows "10". At t = 5 the
                    // label is padded to "04".
                    val p = ((t - 1).toInt() * 100) / VIDEO_MAX_LENGTH
                    binding.recordProgress.setProgeress(p)
                    if ((t - 1) < 10) {
                        binding.recordCountDown.text = getString(
                            R.string.summa_string_recorded_time, "0" + (t - 1)
                        )
                    } else {
                        binding.recordCountDown.text = getString(
                            R.string.summa_string_recorded_time, (t - 1).toString()
                        )
                    }
                }

                override fun onComplete() {}

                override fun onError(t: Throwable) {}

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SummaLayoutActivityMediaCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the view's preview size limits by field name through reflection, so these names
        // must match fields on the surface view's class.
        ReflectUtils.setField(binding.myGLSurfaceView, "mMaxPreviewWidth", 1920)
        ReflectUtils.setField(binding.myGLSurfaceView, "mMaxPreviewHeight", 1920)

        enterFullScreen()

        // Falls back to allowing both photo and video when the extra is missing.
        selectType = intent.getIntExtra(SELECTED_TYPE_PARAM, SELECT_TYPE_ALL)

        init()

        binding.recordProgress.setItemsLineWidth(dp2px(5f))
        binding.recordProgress.setFirstIndicatorColor(R.color.summa_color_FF4E4E)
    }

    private fun init() {
        val screenWidth: Int = DimenUtils.screenWidth()
        // The preview area is sized to 4:3 against the screen width. For example, a width of 1080
        // gives a height of 1440.
        val targetHeight = (screenWidth * 4.0f / 3).toInt()
        // change top layout height
        CheckUtils.setHeight(binding.topLay, targetHeight)

        // The hint text mentions video only when both types are allowed, since only then can
        // holding the button record.
        binding.btnDesc.setText(
            if (selectType == SELECT_TYPE_ALL) R.string.summa_string_capture_btn_desc else R.string.summa_string_capture_btn_desc_img
        )
        val configuration = ViewConfiguration.get(this)
        mTouchSlop = configuration.scaledTouchSlop
        binding.myGLSurfaceView.mirrored = (false)
        binding.myGLSurfaceView.setPreviewSize(screenWidth, targetHeight)
        binding.myGLSurfaceView.setDisplaySize(screenWidth, targetHeight, true);
        binding.myGLSurfaceView.setZOrderOnTop(false)
        binding.myGLSurfaceView.setZOrderMediaOverlay(false)
        binding.myGLSurfaceView.setFitFullView(false)
        // The view-created callback is registered with an empty body.
        binding.myGLSurfaceView.setOnCreateCallback {

        }
        binding.cameraSwitch.setOnClickListener {
            onCameraSwitchClicked()
        }

        binding.closePage.setOnClickListener {
            onClosedClicked()
        }

        binding.cameraFlash.setOnClickListener {
            onCameraFlashClicked()
        }

        binding.back.setOnClickListener {
            onBackClicked()
        }

        binding.videoPlayBtn.setOnClickListener {
            onVideoPlayBtnClicked()
        }

        binding.save.setOnClickListener {
            onSaveClicked()
        }
        binding.confirm.setOnClickListener {
            onConfirmClicked()
        }
        binding.retake.setOnClickListener {
            onReCapture()
        }

        binding.startBtn.setOnTouchListener { view, event ->
            onStartBtnClicked(view, event)
        }

        // Tap to focus
        binding.myGLSurfaceView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    String.format("Tap to focus: %g, %g", event.x, event.y)
                    // Normalizes the tap to the 0..1 range of the view. For example, x = 540 on a
                    // 1080-wide view gives 0.5.
                    val fx: Float = event.x / binding.myGLSurfaceView.width
                    val fy: Float = event.y / binding.myGLSurfaceView.height
                    binding.myGLSurfaceView.focusAt(fx, fy) { focusSuccess, focus ->
                        if (focusSuccess) {
                            String.format("Focus OK, pos: %g, %g", fx, fy)
                        } else {
                            String.format("Focus failed, pos: %g, %g", fx, fy)
                            // On focus failure, falls back to continuous video autofocus.
                            binding.myGLSurfaceView.cameraParameters.focusMode = "continuous-video"
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Restores the live preview and capture controls, hides the result views, and resets the
     * result type, the file path and the button scaling from recording mode. takeBitmap is left as
     * is.
     */
    private fun onBackClicked() {
        binding.myGLSurfaceView.visibility = View.VISIBLE
        binding.myGLSurfaceView.onResume()
        binding.toolLay.visibility = View.VISIBLE
        binding.toolLayBelow.visibility = View.VISIBLE
        binding.resultTop.visibility = View.GONE
        binding.resultBelow.visibility = View.GONE
        binding.resultImg.visibility = View.GONE
        binding.resultVideo.visibility = View.GONE

        binding.btnDesc.visibility = View.VISIBLE
        binding.audio.visibility = View.GONE
        binding.videoPlayBtn.visibility = View.GONE
        resultType = 0
        recordFilename = ""
        binding.recordProgress.visibility = View.GONE
        binding.recordCountDown.visibility = View.GONE
        binding.startBtn.scaleX = 1.0f
        binding.startBtn.scaleY = 1.0f
        binding.startBtnCircle.scaleX = 1.0f
        binding.startBtnCircle.scaleY = 1.0f
    }

    private fun onCameraFlashClicked() {
        when {
            // The button's selected state is the only record of whether flash is on. Each click
            // flips both the state and the flash mode.
            binding.cameraFlash.isSelected -> {
                binding.cameraFlash.isSelected = false
                binding.myGLSurfaceView.setFlashMode("off")
            }
            else -> {
                binding.cameraFlash.isSelected = true
                binding.myGLSurfaceView.setFlashMode("on")
            }
        }
    }

    private fun onCameraSwitchClicked() {
        binding.cameraSwitch.isSelected = (binding.cameraSwitch.isSelected.not())
        binding.myGLSurfaceView.switchCamera()
    }

    private fun onClosedClicked() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Images exist only in memory until confirm, so the bitmap is first written to a new
     * timestamped jpg in the media directory. The result is set only if the save reports a path;
     * otherwise a toast is shown and the screen stays open. Videos already have their mp4 path in
     * recordFilename.
     */
    private fun onConfirmClicked() {
        //　// resultCode:选择文件回调.	// data:回传的文件路径
        if (resultType == RESULT_TYPE_IMG) {
            recordFilename = File(
                FileUtils.getMediaDir(
                    BaseApplication.getInstance() ), "/rec_" + System.currentTimeMillis() + ".jpg"
            ).absolutePath
            recordFilename?.let {
                BitmapSaver.save(takeBitmap, it) { path, e ->
                    if (path != null) {
                        setResult()
                    } else {
                        ToastUtils.show(R.string.summa_string_operate_failure)
                    }
                }
            }
            return
        }
        setResult()
    }

    private fun onSaveClicked() {
        if (resultType == RESULT_TYPE_IMG) {
            // Saves to the device's shared media: the in-memory bitmap for photos, or a copy of
            // the recorded file under a timestamped name for videos.
            MediaSaver.saveImage(this, takeBitmap)
        } else {
            MediaSaver.saveVideo(this, recordFilename, "v_save_" + System.currentTimeMillis() + ".mp4")
        }
    }

    /**
     * On press, the position and time are stored and, when video is allowed, a fresh ticker
     * starts. On release, a tap within 100 px and 200 ms takes a photo. Any still-active ticker is
     * then disposed, and if a recording is running it is ended. For example, a 3-second hold
     * started recording at tick 1, so the release calls endRecord. A 0.5-second press that moved
     * 150 px is not a tap and ends before tick 1, so nothing is captured.
     */
    private fun onStartBtnClicked(view: View?, event: MotionEvent): Boolean {
        val action: Int = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                down = true
                downEventTime = event.eventTime
                // 否则 长视频的功能 依赖 TOUCH 动作
                if (selectType == SELECT_TYPE_ALL) {
                    recordCountDownObserver = getVideoProgressObserver()
                }
            }
            MotionEvent.ACTION_UP -> {
                down = false
                val dy = event.rawY - downY
                val dx = event.rawX - downX

                if (abs(dy) < MAX_CLICK_DISTANCE && abs(dx) < MAX_CLICK_DISTANCE && event.eventTime - downEventTime < MAX_CLICK_TIME_INTERVAL) {
                    // 短视频为点击事件
                    CheckUtils.dispose(recordCountDownObserver)
                    takePicture() // 视频 takePicture
                }

                if (recordCountDownObserver != null) {
                    if (recordCountDownObserver!!.isDisposed.not()) {
                        CheckUtils.dispose(recordCountDownObserver)
                        if (!isValid) {
                            endRecord()
                        }
                    }
                }
            }
            // A cancelled gesture ends a running recording like a release does, but never takes a
            // photo.
            MotionEvent.ACTION_CANCEL -> {
                down = false
                if (recordCountDownObserver?.isDisposed == false) {
                    CheckUtils.dispose(recordCountDownObserver)
                    if (!isValid) {
                        endRecord()
                    }
                }
            }
        }
        return true
    }

    /**
     * The play button is hidden during playback and shown again when the clip completes. The still
     * frame is hidden so the video is visible.
     */
    private fun onVideoPlayBtnClicked() {
        binding.resultVideo.requestFocus()
        binding.resultVideo.start()
        binding.resultVideo.setOnCompletionListener {
            binding.videoPlayBtn.visibility = View.VISIBLE
        }
        binding.videoPlayBtn.visibility = View.GONE
        binding.resultImg.visibility = View.GONE
    }

    /**
     * Returns the current path and type to the caller and closes the screen.
     */
    private fun setResult() {
        val intent = Intent().apply {
            putExtra(SELECTED_FILE_PATH_PARAM, recordFilename)
            putExtra(SELECTED_TYPE_PARAM, resultType)
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    private fun startRecord() {
        // resultType is set before the guard, so a second call during recording still marks the
        // result as video.
        resultType = RESULT_TYPE_VIDEO
        if (!isValid) { // 录制中 不重复录制
            return
        }
        isValid = false

        // 录像/录音
        if (!binding.myGLSurfaceView.isRecording) {
            // Each recording gets a new timestamped mp4 in the media directory.
            recordFilename = File(
                FileUtils.getMediaDir(
                    BaseApplication.getInstance()
                ), "/rec_" + System.currentTimeMillis() + ".mp4"
            ).absolutePath
            binding.myGLSurfaceView.startRecording(recordFilename) { ret ->
                if (ret == false) {
                    // A failed start clears the guard so that a later press can try again.
                    isValid = true
                }
            }
        }
    }

    // 视频录制正常权限

    private fun startRecordWithPermissionCheck() {
        val hasPermissions: Boolean = PermissionUtils.checkPermissions(this)
        if (hasPermissions) {
            startRecord()
        } else {
            PermissionUtils.requestPermissions(this, 1)
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops playback and pauses the camera preview while the screen is not visible. onResume
        // restarts the preview.
        PlayerManager.getInstance().stop()
        binding.myGLSurfaceView.setPreviewCallback(null)
        binding.myGLSurfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.myGLSurfaceView.onResume()
    }

    override fun onDestroy() {
        // Disposing the ticker here stops further ticks from touching views after the screen is
        // destroyed.
        CheckUtils.dispose(recordCountDownObserver)
        super.onDestroy()
    }

    /**
     * Posted to the main thread because the camera callbacks that call it may run elsewhere. The
     * result views are chosen by resultType, which is why it must be set before capture starts.
     */
    private fun onMediaCaptureEnd() {
        rxRunOnMainThread {
            PlayerManager.getInstance().stop()
            binding.myGLSurfaceView.setPreviewCallback(null)
            binding.myGLSurfaceView.onPause()
            binding.myGLSurfaceView.visibility = View.GONE
            binding.resultImg.visibility = View.VISIBLE
            binding.toolLay.visibility = View.GONE
            binding.toolLayBelow.visibility = View.GONE
            binding.resultBelow.visibility = View.VISIBLE
            binding.resultTop.visibility = View.VISIBLE
            if (resultType == RESULT_TYPE_VIDEO) {
                binding.audio.visibility = View.GONE
                binding.videoPlayBtn.visibility = View.VISIBLE
                binding.resultVideo.visibility = View.VISIBLE
            } else {
                binding.audio.visibility = View.GONE
                binding.videoPlayBtn.visibility = View.GONE
                binding.resultVideo.visibility = View.GONE
            }
        }

    }

    private fun takePicture() {
        // Set before capturing so that onMediaCaptureEnd shows the photo layout. A null bitmap
        // leaves the preview in place.
        resultType = RESULT_TYPE_IMG
        binding.myGLSurfaceView.takePicture {
            // 使用截取的图片
            if (it != null) {
                // Kept for the later save or confirm, which work from this bitmap and not from a
                // file.
                takeBitmap = it
                rxRunOnMainThread {
                    binding.resultImg.setImageBitmap(takeBitmap)
                }
                onMediaCaptureEnd()
            }
        }
    }

    private fun onReCapture() {
        // Retaking returns to the same live-preview state as the back button.
        onBackClicked()
    }
}
