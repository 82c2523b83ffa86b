package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Intent
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.socket.SocketManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observers.SimpleObserver
import utils.JsonParser

/**
 * Opens the screens of calls pushed by the server and answers calls that can't be taken.
 */
object CallLauncher {
    private var onCallFinished: (() -> Unit)? = null

    /** Runs once the next call screen closes. */
    @JvmStatic
    fun setOnCallFinished(callback: (() -> Unit)?) {
        onCallFinished = callback
    }

    internal fun callFinished() {
        onCallFinished?.invoke()
    }

    /**
     * A new call from another user opens the incoming-call screen; an ended call closes it when
     * it is the one showing.
     */
    @JvmStatic
    fun launch(call: ChatCall?, activity: Activity) {
        if (call == null) return
        if (call.isEnd) {
            if (SummaPhoneCallNotifyActivity.showingCallId() == call.id) dismiss()
            return
        }
        if (call.isMeCalling || call.status > 1) return
        if (SummaPhoneCallNotifyActivity.isShowing() && SummaPhoneCallNotifyActivity.showingCallId() == call.id) return
        val intent = Intent(activity, SummaPhoneCallNotifyActivity::class.java)
        intent.putExtra(SummaPhoneCallNotifyActivity.EXTRA_CALL, JsonParser.toJson(call))
        activity.startActivity(intent)
    }

    /** Sends this side's answer (opt, e.g. busy) to a call without opening a screen. */
    @JvmStatic
    fun launchCall(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long) {
        SocketManager.sendChatCall(id, chatId, media, opt, subscriberId)
            .subscribeOn(Schedulers.io())
            .subscribe(SimpleObserver())
    }

    /** Closes the incoming-call screen, if one is open. */
    @JvmStatic
    fun dismiss() {
        AndroidSchedulers.mainThread().scheduleDirect {
            SummaPhoneCallNotifyActivity.finishShowing()
        }
    }
}
