package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.auvchat.proto.club9.Club9Call
import com.belmenix.summa.R
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventChatCall
import com.belmenix.summa.data.event.SummaEventFinishCall
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.JsonParser
import utils.ToastUtils

/**
 * The call screen: places a call to a user (CallParams) or shows an answered one, follows its
 * state from the server's call pushes and hangs up. The video itself is not shown here.
 */
class SummaPhoneCallActivity : SummaActivity() {
    /** The user to call, whether this side calls, and where the call was started from. */
    class CallParams(val user: User?, val isCaller: Boolean, val source: Int)

    private var call: ChatCall? = null
    private lateinit var stateView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_phone_call)
        showing = true
        stateView = findViewById(R.id.call_state)
        findViewById<TextView>(R.id.call_name).text = intent.getStringExtra(EXTRA_NAME) ?: ""
        findViewById<TextView>(R.id.call_hang_up).setOnClickListener { hangUp() }
        val answered = JsonParser.fromJson(intent.getStringExtra(EXTRA_CALL), ChatCall::class.java)
        if (answered != null) {
            call = answered
            showState(answered)
        } else {
            stateView.setText(R.string.summa_string_calling)
            startCall(intent.getLongExtra(EXTRA_UID, 0L), intent.getIntExtra(EXTRA_MEDIA, ChatCall.MEDIA_VIDEO))
        }
    }

    private fun startCall(uid: Long, media: Int) {
        addDisposableObserve(
            SocketManager.sendChatCall(0L, 0L, media, SocketManager.OPT_START, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val placed = rsp.getRsp(Club9Call.ChatCallRsp::class.java)
                            ?.takeIf { it.code == 0 }?.let { ChatCall.fromProtoObj(it.call) }
                        if (placed == null) {
                            ToastUtils.showToast(R.string.summa_string_opt_fail)
                            finish()
                            return
                        }
                        call = placed
                        CallEventHandler.updateCurrentCall(placed)
                        showState(placed)
                    }

                    override fun onFailure(msg: String?) {
                        ToastUtils.showToast(R.string.summa_string_opt_fail)
                        finish()
                    }
                })
        )
    }

    private fun showState(call: ChatCall) {
        stateView.setText(if (call.status in 2..3) R.string.summa_string_in_call else R.string.summa_string_calling)
    }

    /** Cancels a call not yet answered, else hangs up; the screen closes either way. */
    private fun hangUp() {
        val current = call
        if (current != null) {
            val opt = if (current.status in 2..3) SocketManager.OPT_HANG_UP else SocketManager.OPT_CANCEL
            CallLauncher.launchCall(current.id, current.chat_id, current.media, opt, current.subscriber_id)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventChatCall) {
        val changed = event.chatCall ?: return
        if (changed.id != call?.id) return
        call = changed
        if (changed.isEnd) finish() else showState(changed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventFinishCall) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        foreground = true
    }

    override fun onPause() {
        super.onPause()
        foreground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        showing = false
        foreground = false
        CallLauncher.callFinished()
    }

    companion object {
        private const val EXTRA_CALL = "chat_call"
        private const val EXTRA_UID = "uid"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_MEDIA = "media"

        @Volatile
        private var showing = false
        @Volatile
        private var foreground = false

        /** The match screen that owns the current match call, and whether one is on. */
        @JvmStatic
        var callingActivitySession: String? = null
        @JvmStatic
        var isMatchCalling = false

        @JvmStatic
        fun isForeground(): Boolean = foreground

        @JvmStatic
        fun setShowing(value: Boolean) {
            showing = value
        }

        /** Places a video call to the user of the params. */
        @JvmStatic
        fun start(activity: Activity, params: CallParams) {
            val user = params.user ?: return
            val intent = Intent(activity, SummaPhoneCallActivity::class.java)
            intent.putExtra(EXTRA_UID, user.uid)
            intent.putExtra(EXTRA_NAME, user.displayNameOrNickName)
            intent.putExtra(EXTRA_MEDIA, ChatCall.MEDIA_VIDEO)
            activity.startActivity(intent)
        }

        /** Shows a call this side has answered. */
        @JvmStatic
        fun startWithCall(context: Context, call: ChatCall) {
            val intent = Intent(context, SummaPhoneCallActivity::class.java)
            intent.putExtra(EXTRA_CALL, JsonParser.toJson(call))
            context.startActivity(intent)
        }
    }
}
