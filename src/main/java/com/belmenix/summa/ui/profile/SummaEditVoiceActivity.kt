/*
 * Lets the user record, replay, delete and save a short voice clip for their profile. voiceInfo is
 * the shared state. It starts as the cached user's voice, becomes null on delete or after a
 * too-short take, and is created or refilled when a press on the record area starts capture.
 * updateVoiceUI picks the recorder view or the player view from it. Holding the record area drives
 * AudioCapture while a 200 ms timer caps the length, and lifting the finger ends the take. Saving
 * uploads the local file first, then sends the returned id to updateVoice.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.UploadHelper
import com.belmenix.summa.data.CommonUserResp
import com.belmenix.summa.data.VoiceInfo
import com.belmenix.summa.databinding.SummaLayoutActivityEditVoiceBinding
import com.belmenix.summa.ui.media.AudioCapture
import com.belmenix.summa.ui.media.AudioPlayer
import com.belmenix.summa.ui.media.AudioUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import observer.HttpObserver
import common.PermissionUtils
import upload.UploadCallback
import upload.UploadEvent
import java.util.concurrent.TimeUnit

class SummaEditVoiceActivity : SummaActivity() {
    companion object {
        /**
         * The screen is opened with no extras; passing 0, 0 removes the transition animation when
         * the caller is an Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SummaEditVoiceActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private val audioCapture = AudioCapture()
    private val audioPlayer = AudioPlayer()
    /**
     * A new timer is created on every record start. It is disposed when recording ends, when the
     * 15-second cap is hit, or in onDestroy; the isInitialized check there covers a screen where
     * recording never began.
     */
    private lateinit var recordCountDownObserver: DisposableSubscriber<Long>
    /**
     * Holds the whole seconds recorded so far, derived from timer ticks.
     */
    private var currAudioTime = 0
    private lateinit var binding:SummaLayoutActivityEditVoiceBinding
    private var voiceInfo: VoiceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = SummaLayoutActivityEditVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * The timer, recorder and player are stopped before super, so none of them keeps running after
     * the screen is gone.
     */
    override fun onDestroy() {
        if (::recordCountDownObserver.isInitialized) {
            recordCountDownObserver.dispose()
        }
        audioCapture.stop()
        audioPlayer.stop()
        super.onDestroy()
    }

    private fun initViews() {
        val userInfo = SummaApplication.getInstance().getUser2()
        voiceInfo = userInfo.voice
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        binding.toolbarSave.setOnClickListener {
            // With no voice, save just closes the screen, and the let below is skipped.
            if (voiceInfo == null) {
                finish()
            }
            voiceInfo?.let {
                // A voice with an id is already saved on the server
                if (it.id > 0) {
                    finish()
                    return@setOnClickListener
                }
                uploadVoice(it)
            }
        }

        binding.voiceDelete.setOnClickListener {
            voiceInfo = null
            updateVoiceUI()
        }

        binding.playerLayout.setOnClickListener {
            if (voiceInfo != null) {
                playVoice()
            }
        }

        binding.recoderLayout.setOnTouchListener { v, event ->
            recordingTouch(event)
        }
        updateVoiceUI()
    }

    /**
     * Plays only when AudioUtils.fileExists accepts voice_url; tapping while audio is playing
     * stops it instead of restarting it.
     */
    private fun playVoice() {
        if(AudioUtils.fileExists(voiceInfo?.voice_url)){
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop()
                return
            }
            audioPlayer.play(voiceInfo!!.voice_url)
        }
    }

    private fun uploadVoice(data: VoiceInfo) {
        // A voice without a path is not uploaded. The loading dialog opens here and closes in
        // onEnd.
        if (TextUtils.isEmpty(data.voice_url)) return
        showLoadingDlg()
        addDisposableObserve(
            UploadHelper.uploadVoice(data.voice_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : UploadCallback() {
                        override fun onUploadSuccess(event: UploadEvent) {
                            // A result id of 0 or less ends the flow without calling updateVoice,
                            // so the screen stays open.
                            event.result.id.let {
                                if (it > 0) {
                                    saveEditEvent(it)
                                }
                            }
                        }
                        override fun onEnd() {
                            super.onEnd()
                            dismissLoadingDlg()
                        }

                        override fun onUploadEvent(event: UploadEvent) {
                            super.onUploadEvent(event)
                        }

                    }
                )
        )
    }

    /**
     * data is the id returned by the upload. onStart reopens the loading dialog for this request,
     * and a code-0 reply that carries a user updates the cached user and closes the screen.
     */
    private fun saveEditEvent(data: Long) {
        addDisposableObserve(
            SummaApplication.getInstance().getUserApi().updateVoice(data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { dismissLoadingDlg() }
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                    object  : HttpObserver<CommonRsp<CommonUserResp>>() {
                        override fun onSuccess(t: CommonRsp<CommonUserResp>) {
                            dismissLoadingDlg()
                            if (t.code == 0) {
                                t.data?.user?.let {
                                    SummaApplication.getApplicationInstance().updateUser(it)
                                    finish()
                                }
                            }
                        }
                        override fun onStart() {
                            super.onStart()
                            showLoadingDlg()
                        }
                    }
                )
        )
    }

    private fun updateVoiceUI() {
        if (voiceInfo == null) {
            binding.playerLayout.visibility = View.GONE
            binding.recoderLayout.visibility = View.VISIBLE
            // Resets the recorder to its idle background; onAudioCapStart swaps in the pressed
            // background.
            binding.recoderLayout.setBackgroundResource(R.drawable.summa_dra_corners30dp_stroke_1dp_5a5ada)
        } else {
            binding.playerLayout.visibility = View.VISIBLE
            binding.recoderLayout.visibility = View.GONE
            voiceInfo?.let {
                // Shows the stored duration, in seconds, through the summa_string_s_plus format.
                binding.playVoiceCount.text = getString(R.string.summa_string_s_plus,it.duration)
            }
        }
    }

    private fun recordingTouch(motionEvent: MotionEvent?): Boolean {
        // Without the record permission, the request is made and false is returned, so the view
        // does not take the rest of this gesture; the user must press again after granting it.
        if (!PermissionUtils.hasRecordAudioPermission(this)) {
            PermissionUtils.requestPermission(this, 4)
            return false
        }
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                onAudioCapStart()
            }
            MotionEvent.ACTION_UP -> {
                onAudioCapEnd()
            }
            MotionEvent.ACTION_CANCEL -> {
                onAudioCapEnd()
            }
        }
        // Returning true keeps the later events of the gesture, so ACTION_UP or ACTION_CANCEL
        // reaches onAudioCapEnd.
        return true
    }

    private fun onAudioCapStart() {
        // Each take gets a new file path; an existing voiceInfo object is reused with its path
        // replaced.
        currAudioTime = 0
        val audioPath = AudioUtils.createRecordPath()
        if (voiceInfo == null) {
            voiceInfo = VoiceInfo()
        }
        voiceInfo!!.voice_url = audioPath
        binding.recoderLayout.setBackgroundResource(R.drawable.summa_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada)
        audioCapture.start(audioPath)
        // Ticks every 200 ms, five ticks per second; recording stops at 15 seconds
        recordCountDownObserver = Flowable.interval(200, 200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(t: Long) {
                    // Tick t arrives at (t + 1) × 200 ms, so t / 5 gives whole seconds. For
                    // example, t = 74 at 15.0 s gives 14, and t = 75 at 15.2 s gives 15, which
                    // stops the take.
                    currAudioTime = (t / 5).toInt()
                    if (currAudioTime >= 15) {
                        // Disposing here stops further ticks even if onAudioCapEnd returns early.
                        recordCountDownObserver.dispose()
                        onAudioCapEnd()
                    }
                }
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                }
            })
    }

    private fun onAudioCapEnd() {
        // This guards against a second end, such as a finger lift after the 15-second cap has
        // already stopped capture.
        if(!audioCapture.isRecording()){
            return
        }
        audioCapture.stop()
        recordCountDownObserver.dispose()
        // Recordings shorter than 3 seconds are discarded
        if (currAudioTime < 3) {
            voiceTooShort()
        }else{
            voiceInfo?.let {
                it.duration = currAudioTime
            }
            updateVoiceUI()
        }
    }

    /**
     * Clearing voiceInfo brings the recorder back so the user can try again.
     */
    private fun voiceTooShort() {
        Toast.makeText(this, "Recoder is too short", Toast.LENGTH_LONG).show()
        voiceInfo = null
        updateVoiceUI()
    }

}
