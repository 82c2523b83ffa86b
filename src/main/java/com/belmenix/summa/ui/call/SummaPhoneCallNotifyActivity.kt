/*
 * Shows one incoming call passed as JSON and answers it over the socket with the accept or reject
 * opt. The answer uses the call's own id, chat id, media and subscriber. The companion keeps a
 * weak reference to the live instance along with showing, foreground and call-id values.
 * CallLauncher reads these to skip a duplicate screen and to close this one when its call ends. On
 * destroy, only the instance that is still current clears them.
 */
package com.belmenix.summa.ui.call

import android.os.Bundle
import android.widget.TextView
import com.auvchat.proto.club9.Club9Call
import com.belmenix.summa.R
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.JsonParser
import utils.ToastUtils
import java.lang.ref.WeakReference

/**
 * The incoming-call screen: accept answers the call (opt 3) and opens the call screen, decline
 * rejects it (opt 6). Both answers go over the socket.
 */
class SummaPhoneCallNotifyActivity : SummaActivity() {
    private lateinit var call: ChatCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_phone_call_notify)
        // When parsing gives null, a fallback ChatCall is built, so the screen still opens.
        call = JsonParser.fromJson(intent.getStringExtra(EXTRA_CALL), ChatCall::class.java) ?: ChatCall(0L)
        // A newer screen replaces this reference, so an older instance's onDestroy no longer
        // clears the shared values.
        current = WeakReference(this)
        showingCallId = call.id
        showing = true
        findViewById<TextView>(R.id.call_notify_accept).setOnClickListener { answer(SocketManager.OPT_ACCEPT) }
        findViewById<TextView>(R.id.call_notify_decline).setOnClickListener { answer(SocketManager.OPT_REJECT) }
    }

    private fun answer(opt: Int) {
        addDisposableObserve(
            SocketManager.sendChatCall(call.id, call.chat_id, call.media, opt, call.subscriber_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val callRsp = rsp.getRsp(Club9Call.ChatCallRsp::class.java)
                        // A failed answer keeps the screen open, so the user can tap again.
                        if (callRsp == null || callRsp.code != 0) {
                            ToastUtils.showToast(R.string.summa_string_opt_fail)
                            return
                        }
                        val answered = ChatCall.fromProtoObj(callRsp.call)
                        // The returned call is stored for either answer, before the code decides
                        // whether to open the call screen.
                        if (answered != null) CallEventHandler.updateCurrentCall(answered)
                        // Only an accepted call that the response does not mark as ended opens the
                        // call screen. A reject, or an accept that comes back ended, just closes
                        // this one.
                        if (opt == SocketManager.OPT_ACCEPT && answered != null && !answered.isEnd) {
                            SummaPhoneCallActivity.startWithCall(this@SummaPhoneCallNotifyActivity, answered)
                        }
                        finish()
                    }

                    override fun onFailure(msg: String?) {
                        // When the send fails, only a toast shows and the screen stays open.
                        ToastUtils.showToast(R.string.summa_string_opt_fail)
                    }
                })
        )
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
        // The identity check stops an older instance, destroyed after a newer one became current,
        // from clearing the newer one's state.
        if (current?.get() === this) {
            current = null
            showing = false
            foreground = false
        }
    }

    companion object {
        const val EXTRA_CALL = "chat_call"

        @Volatile
        private var showing = false
        @Volatile
        private var foreground = false
        @Volatile
        private var showingCallId = 0L
        /**
         * Weak, so the companion does not keep a finished activity in memory.
         */
        private var current: WeakReference<SummaPhoneCallNotifyActivity>? = null

        /** True while this screen is in front. */
        @JvmStatic
        fun isForeground(): Boolean = foreground

        @JvmStatic
        fun isShowing(): Boolean = showing

        @JvmStatic
        fun setShowing(value: Boolean) {
            showing = value
        }

        /**
         * showingCallId is not reset on destroy, so this reports 0 once no live instance is
         * referenced. An old id then never matches the ended call CallLauncher compares it with.
         */
        internal fun showingCallId(): Long = if (current?.get() != null) showingCallId else 0L

        internal fun finishShowing() {
            // Does nothing when no screen is current; CallLauncher.dismiss posts this call to the
            // main thread.
            current?.get()?.finish()
        }
    }
}
