package com.belmenix.summa.ui.call.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.ChatCallGiftPSH
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventChatCall
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.ui.call.CallLauncher
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtil
import java.net.URL

/**
 * The call itself: the other side, the call's state and hang-up, and gifts sent during the call.
 * It follows the bound call from the server's call pushes: connected (status 2 or 3) starts the
 * video chat, an ended call is reported. The camera preview and the remote video are plain
 * stand-ins (no camera or media server here): views shown while they would play.
 */
class PhoneCallView(context: Context) : FrameLayout(context) {
    private val remoteVideo: View
    private val preview: View
    private val info: View
    private val head: ImageView
    private val name: TextView
    private val state: TextView
    private val giftText: TextView
    private val giftAnimation: SVGAImageView
    private val hideGift = Runnable {
        giftText.visibility = GONE
        giftAnimation.stopAnimation()
    }

    private var activity: Activity? = null
    private var call: ChatCall? = null
    private var connected = false
    private var closeForCallTimeOut = false
    private var onStartVideoChat: () -> Unit = {}
    private var onCallEnd: (Long) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.summa_layout_view_phone_call, this, true)
        remoteVideo = findViewById(R.id.call_remote_video)
        preview = findViewById(R.id.call_preview)
        info = findViewById(R.id.call_info)
        head = findViewById(R.id.call_head)
        name = findViewById(R.id.call_name)
        state = findViewById(R.id.call_state)
        giftText = findViewById(R.id.call_gift)
        giftAnimation = findViewById(R.id.call_gift_animation)
        giftAnimation.loops = 1
        giftAnimation.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = hideGift.run()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        findViewById<View>(R.id.call_hang_up).setOnClickListener { hangUp() }
    }

    /** The screen the view lives on; from now on the view follows the call pushes. */
    fun attachActivity(activity: Activity) {
        this.activity = activity
        if (!SummaApplication.getEventBus().isRegistered(this)) SummaApplication.getEventBus().register(this)
    }

    fun setOnStartVideoChat(listener: () -> Unit) {
        onStartVideoChat = listener
    }

    fun setOnCallEnd(listener: (Long) -> Unit) {
        onCallEnd = listener
    }

    /** While set, the end of the bound call is not reported: the screen has dealt with it. */
    fun setCloseForCallTimeOut(close: Boolean) {
        closeForCallTimeOut = close
    }

    /** The other side and the call's state; a call placed here is bound before the server answers it (null). */
    fun bindCallInfo(user: User, isCaller: Boolean, call: ChatCall?) {
        this.call = call
        connected = false
        state.setText(if (isCaller) R.string.summa_string_calling else R.string.summa_string_connecting)
        bindUser(user)
    }

    /** Shows the other side's name and head. */
    fun bindUser(user: User) {
        name.text = user.nick_name ?: ""
        val size = DensityUtil.dp2px(context, 96f)
        ImageLoader.load(user.avatar_url, head, size, size)
    }

    fun showCalling() {
        info.visibility = VISIBLE
        call?.let { if (it.status in 2..3) startVideoChat() }
    }

    /** Ends the bound call: hangs up once connected, else cancels it. */
    fun hangUp() {
        val current = call ?: return
        if (current.isEnd) return
        val opt = if (current.status in 2..3) SocketManager.OPT_HANG_UP else SocketManager.OPT_CANCEL
        CallLauncher.launchCall(current.id, current.chat_id, current.media, opt, current.subscriber_id)
    }

    /** Asks before leaving a call that is connecting; confirming hangs up, then runs [onConfirm]. */
    fun showExitConfirm(onConfirm: () -> Unit) {
        val host = activity ?: return
        AlertDialog.Builder(host)
            .setMessage(R.string.summa_string_call_exit_confirm)
            .setNegativeButton(R.string.summa_string_cancel, null)
            .setPositiveButton(R.string.summa_string_confirm) { _, _ ->
                hangUp()
                onConfirm()
            }
            .show()
    }

    fun startPreview() {
        preview.visibility = VISIBLE
    }

    fun stopPreview() {
        preview.visibility = GONE
    }

    fun resume() {
        if (connected) remoteVideo.visibility = VISIBLE
    }

    fun pause() {
        remoteVideo.visibility = GONE
    }

    /** Drops the bound call and its display. */
    fun reset() {
        call = null
        connected = false
        info.visibility = GONE
        remoteVideo.visibility = GONE
        hideGift.run()
    }

    /** The screen is closing: the call it shows ends with it. */
    fun destroy() {
        hangUp()
        removeCallbacks(hideGift)
        giftAnimation.stopAnimation()
        SummaApplication.getEventBus().unregister(this)
        activity = null
    }

    private fun startVideoChat() {
        if (connected) return
        connected = true
        state.setText(R.string.summa_string_in_call)
        remoteVideo.visibility = VISIBLE
        onStartVideoChat()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventChatCall) {
        val changed = event.chatCall ?: return
        if (changed.id != call?.id) return
        call = changed
        when {
            changed.isEnd -> if (!closeForCallTimeOut) onCallEnd(changed.id)
            changed.status in 2..3 -> startVideoChat()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(psh: ChatCallGiftPSH) {
        if (psh.call_id != call?.id) return
        val gift = psh.gift
        removeCallbacks(hideGift)
        giftText.text = context.getString(R.string.summa_string_call_gift, gift.name, psh.count)
        giftText.visibility = VISIBLE
        val url = gift.animation_url
        if (url.isNullOrEmpty()) {
            postDelayed(hideGift, 3000)
            return
        }
        SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                giftAnimation.setVideoItem(videoItem)
                giftAnimation.startAnimation()
            }

            override fun onError() = hideGift.run()
        })
    }
}
