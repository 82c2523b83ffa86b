/*
 * Tracks the single chat call the app treats as current and reacts to socket and call events,
 * which arrive on the main thread through the application event bus. A CallEventHandler instance
 * registers itself when it is constructed, so its handlers run only once an instance exists. The
 * companion object CurrentCall holds the shared currentCall state that the handlers and the call
 * screens read. A socket connect leads to an auth request, and a successful auth of type 2 resyncs
 * the held call with the server. An incoming call event shows a hang-up toast when needed, then
 * replaces or clears the held call.
 */
package com.belmenix.summa.base

import android.annotation.SuppressLint
import com.auvchat.proto.club9.Club9Call
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import com.belmenix.summa.data.event.SummaEventChatCall
import com.belmenix.summa.data.event.SummaEventFinishCall
import com.belmenix.summa.socket.ConnectStatus
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.socket.SocketMessageSender
import com.belmenix.summa.socket.SyncManager
import com.belmenix.summa.socket.model.SocketAuthSuccess
import com.belmenix.summa.socket.model.TcpAuthEvent
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import com.belmenix.summa.ui.call.CallLauncher
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import com.belmenix.summa.ui.promotion.SummaPromotionalCallActivity
import utils.JsonParser as JsonUtil
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe as EventSubscription
import utils.ToastUtils as ToastUtil

class CallEventHandler {
    init {
        // Registration happens in init, so every constructed instance receives events; a second
        // instance would handle each event again.
        SummaApplication.getEventBus().register(this)
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: ConnectStatus) {
        "FCMessageCenter:" + data.state
        when (data.state) {
            ConnectStatus.State.CONNECTED -> {
                // After the socket connects, auth is requested with true; the TcpAuthEvent handler
                // below makes the same call with false.
                SocketMessageSender.sendAuthIfNeeded(true)
            }
            ConnectStatus.State.DISCONNECTED -> {
                // On disconnect the user type is reset to -1 and the app's chat call is set to
                // null; the companion's currentCall is not touched here.
                SummaApplication.getApp().setUserType(-1)
                SummaApplication.getApp().updateChatCall(null)
            }
            else -> {
            }
        }
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(socketAuthSuccess: SocketAuthSuccess) {
        // authType is stored before the check, so any value replaces the previous user type, not
        // only 2.
        SummaApplication.getApp().setUserType(socketAuthSuccess.authType)
        if (socketAuthSuccess.authType == 2) {
            // Data sync runs before the call resync, and both happen only for authType 2.
            SyncManager.sync()
            CurrentCall.syncCallStatus()
        }
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TcpAuthEvent?) {
        SocketMessageSender.sendAuthIfNeeded(false)
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(call: SummaEventChatCall?) {
        // A null event, or one without a chatCall, is ignored.
        val chatCall = call?.chatCall ?: return

        "onEventMainThread chatCallEvent id:" + chatCall.id + " status:" + chatCall.status
        if (chatCall.isEnd) {
            val current = currentCall
            // The toast is skipped when the held call already has the same status, so a repeated
            // end event shows its reason only once. Example: held status 9 with event status 9
            // shows nothing, while held status 2 with event status 9 shows the toast.
            if (current == null || current.status != chatCall.status) {
                showHangupReason(chatCall)
            }
        }
        // The update runs after the toast check because it may replace or clear currentCall, which
        // the check compares against.
        CurrentCall.updateCurrentCall(chatCall)
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(session: SummaEventAppOverdueSession?) {
    }

    // 按通话状态和挂断原因提示
    private fun showHangupReason(call: ChatCall) {
        // Only statuses 9, 7, 5, 6 and 4 show anything, and any other status is silent. For status
        // 9 the toast depends on bye_reason and on whether this side placed the call
        // (isMeCalling).
        when (call.status) {
            9 -> {
                when (call.bye_reason) {
                    7 -> {
                        ToastUtil.showToast(R.string.summa_string_your_yu_e_not_enough)
                    }
                    5 -> {
                        if (!call.isMeCalling) {
                            ToastUtil.showToast(R.string.summa_string_the_other_hang_up)
                        }
                    }
                    // Reasons 1 and 2 use the same two timeout strings in opposite order. For
                    // reason 1 the caller sees summa_string_oncall_timeout60 and the callee sees
                    // summa_string_connecting_timeout; reason 2 swaps them.
                    1 -> {
                        if (call.isMeCalling) {
                            ToastUtil.showToast(R.string.summa_string_oncall_timeout60)
                        } else {
                            ToastUtil.showToast(R.string.summa_string_connecting_timeout)
                        }
                    }
                    2 -> {
                        if (call.isMeCalling) {
                            ToastUtil.showToast(R.string.summa_string_connecting_timeout)
                        } else {
                            ToastUtil.showToast(R.string.summa_string_oncall_timeout60)
                        }
                    }
                    6 -> {
                        if (call.isMeCalling) {
                            ToastUtil.showToast(R.string.summa_string_the_other_hang_up)
                        }
                    }
                    else -> {
                        // Reason 5 and every unlisted reason show the other-hang-up toast only to
                        // the callee, while reason 6 shows it only to the caller.
                        if (!call.isMeCalling) {
                            ToastUtil.showToast(R.string.summa_string_the_other_hang_up)
                        }
                    }
                }
            }
            7 -> {
                if (!call.isMeCalling) {
                    ToastUtil.showToast(R.string.summa_string_call_canceled)
                }
            }
            5 -> {
                if (call.isMeCalling) {
                    ToastUtil.showToast(R.string.summa_string_the_user_is_busy)
                }
            }
            6 -> {
                if (call.isMeCalling) {
                    ToastUtil.showToast(R.string.summa_string_the_girl_is_rejected)
                }
            }
            4 -> {
                // Status 4 shows the same toast to both sides.
                ToastUtil.showToast(R.string.summa_string_oncall_timeout60)
            }
        }
    }

    companion object CurrentCall {
        /**
         * Holds at most one call. Writes go through updateCurrentCall and clearIfCurrent, and the
         * event handler above reads it directly.
         */
        private var currentCall: ChatCall? = null

        /**
         * True when the held call is not the one with the given id and its status is 2 or 3. The
         * default id 0 lets the id test pass for any call whose id isn't 0. Example: held id 5
         * with status 3 gives hasOngoingCall(7) true and hasOngoingCall(5) false.
         */
        private fun hasOngoingCall(id: Long = 0): Boolean {
            currentCall?.let {
                if (it.id != id) {
                    return 2 <= it.status
                            && it.status <= 3
                }
            }

            return false
        }

        /**
         * Same pattern as hasOngoingCall, but it checks for a status of 1 or below.
         */
        private fun hasIncomingCall(id: Long = 0): Boolean {
            currentCall?.let {
                if (it.id != id) {
                    return it.status <= 1
                }
            }

            return false
        }

        /**
         * The held call never counts as busy against its own id; otherwise, busy means the held
         * call is incoming or ongoing. Example: held id 5 with status 1 gives isBusy(5) false and
         * isBusy(8) true; with held status 4, isBusy(8) is false.
         */
        fun isBusy(id: Long): Boolean {
            "imBusy chatId:" + id + " hasCallIn:" + hasIncomingCall(id) +
                    " hasCalling:" + hasOngoingCall(id) + " currentCall:" + JsonUtil.toJson(currentCall)
            currentCall?.let {
                if (it.id == id) {
                    return false
                }
            }

            return hasIncomingCall(id) || hasOngoingCall(id)
        }

        @SuppressLint("CheckResult")
        fun reportCallStatus(id: Long, chatId: Long, type: Int, opt: Int, rejectReason: Int = 0, duration: Int = 0) {
            "id:" + id + " chat_id:" + chatId + " type:" + type + " opt:" + opt +
                    " reject_reason:" + rejectReason + " duration:" + duration

            // The report is sent and the response dropped: both callbacks are empty, so a failure
            // is neither retried nor shown.
            SocketManager.reportCallStatus(id, chatId, type, opt, rejectReason, duration)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                        override fun onFailure(msg: String?) {

                        }

                        override fun onSuccess(resp: SocketRsp) {

                        }
                    })
        }

        /**
         * With no id, returns the held call; with an id, returns it only when the ids match and
         * null otherwise.
         */
        fun getCurrentCallById(id: Long? = null): ChatCall? {
            var call = currentCall
            if (id != null) {
                call?.let {
                    if (id != it.id) {
                        call = null
                    }
                }
            }
            return call
        }

        @SuppressLint("CheckResult")
        fun syncCallStatus() {
            "syncCallStatus currentCall id:" + currentCall?.id + " status:" + currentCall?.status

            // Nothing is sent when no call is held. Otherwise the held call's id, chat_id, media
            // and subscriber_id go out with 9 in the status slot, and the server's reply decides
            // whether the call is kept.
            currentCall?.let {
                SocketManager.sendChatCall(
                    it.id,
                    it.chat_id,
                    it.media,
                    9,
                    it.subscriber_id
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                        // In the observer's end callback, call screens are dismissed according to
                        // the held call as it then stands.
                        override fun onEnd() {
                            super.onEnd()
                            dismissCallScreens()
                        }

                        override fun onFailure(msg: String?) {
                            super.onFailure(msg)
                            // On failure, the call captured at send time is cleared, but only if
                            // it is still the held call.
                            clearIfCurrent(it.id)
                        }

                        override fun onSuccess(resp: SocketRsp) {
                            // A reply counts only if it parses as ChatCallRsp with code 0. A
                            // missing body or any other code clears the call. Otherwise the
                            // returned call goes through updateCurrentCall, which also clears it
                            // if it has ended.
                            val newCall = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                                ?.takeIf { callRsp -> callRsp.code == 0 }
                                ?.let { callRsp -> ChatCall.fromProtoObj(callRsp.call) }

                            if (newCall == null) {
                                clearIfCurrent(it.id)
                            } else {
                                updateCurrentCall(newCall)
                            }
                        }
                    })
            }
        }

        /**
         * Works in two steps. First, an induced call shown on the notify screen may be dropped
         * after a limit measured from the promotional screen's last show time. Then the screens
         * are closed for whichever of incoming or ongoing no longer applies.
         */
        fun dismissCallScreens() {
            getCurrentCallById()?.let {
                var clear = false
                if (it.is_induce) {
                    val sincePromoShown = System.currentTimeMillis() - SummaPromotionalCallActivity.getLastShowTime()
                    if (SummaPhoneCallNotifyActivity.isShowing()) {
                        if (it.source_type == 2) {
                            // source_type 2 uses a 15000 ms limit and other types use 45000 ms.
                            // Example: promotion shown 20000 ms ago clears a type 2 call but keeps
                            // a call of any other type.
                            if (sincePromoShown > 15000) {
                                clear = true
                            }
                        } else if (sincePromoShown > 45000) {
                            clear = true
                        }
                    }
                }

                if (clear) {
                    clearIfCurrent(it.id)
                }
            }

            // Checked after the possible clear above, so a just-dropped induced call lets its
            // screen close in the same pass.
            if (!hasIncomingCall()) {
                SummaPhoneCallNotifyActivity.setShowing(false)
                CallLauncher.dismiss()
            }
            if (!hasOngoingCall()) {
                SummaPhoneCallActivity.setShowing(false)
                // The finish event is posted on every pass where no call is ongoing, whether or
                // not a call screen is open.
                SummaApplication.getEventBus().post(SummaEventFinishCall())
            }
        }

        @Synchronized
        fun updateCurrentCall(newValue: ChatCall) {
            // An empty slot takes any call, but a held call is replaced only by an update with the
            // same id. Updates for other calls are ignored while one is held.
            if (currentCall == null) {
                currentCall = newValue
            } else {
                newValue.let {
                    currentCall?.let { currentValue ->
                        if (currentValue.id == it.id) {
                            currentCall = newValue
                        }
                    }
                }
            }

            currentCall?.let {
                // An ended call is cleared right after it is stored, but only when its id equals
                // newValue's id.
                if (it.isEnd) {
                    clearIfCurrent(newValue.id)
                }
            }

            "updateCurrentCall newValue id:" + newValue.id + " status:" + newValue.status +
                    " is_induce:" + newValue.is_induce
            "updateCurrentCall currentCall id:" + currentCall?.id + " status:" + currentCall?.status +
                    " is_induce:" + currentCall?.is_induce
        }

        @Synchronized
        fun clearIfCurrent(id: Long) {
            // Clearing only on an id match keeps a late response for an old call from wiping a
            // different call that is now held.
            currentCall?.let {
                if (it.id == id) {
                    currentCall = null
                }
            }
        }
    }

}
