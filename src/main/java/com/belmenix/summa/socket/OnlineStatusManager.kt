package com.belmenix.summa.socket

import com.auvchat.proto.club9.Club9Common
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import messaging.MessageUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Whether other users are online or on a call, asked over the socket (category 2, type 2050,
 * OnlineStatusReq answered with OnlineStatusRsp). Answers are kept here, read through
 * SummaApplication.getOnlineStatus, and announced with SummaEventOnlineStatusSync.
 */
class OnlineStatusManager private constructor() {
    private val statuses = ConcurrentHashMap<Long, OnlineStatus>()
    private val queriedAt = ConcurrentHashMap<Long, Long>()

    fun getOnlineStatus(uid: Long): OnlineStatus? = statuses[uid]

    /** How many of the users asked about are online. */
    fun onlineCount(): Int = statuses.values.count { it.isOnline }

    /** Asks the server about these users now. */
    fun queryOnlineStatus(uids: List<Long>) {
        if (uids.isEmpty()) return
        val now = System.currentTimeMillis()
        uids.forEach { queriedAt[it] = now }
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_USER, TYPE_ONLINE_STATUS,
            Club9Common.OnlineStatusReq.newBuilder().addAllUids(uids).build()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(rsp: SocketRsp) {
                    val statusRsp = rsp.getRsp(Club9Common.OnlineStatusRsp::class.java)
                    if (statusRsp == null || statusRsp.code != 0) return
                    for (status in statusRsp.statusesList) {
                        statuses[status.uid] = OnlineStatus(status.onCall, status.online)
                    }
                    SummaApplication.getEventBus().post(SummaEventOnlineStatusSync())
                }
            })
    }

    /** Asks only about the users not asked about in the last REFRESH_INTERVAL ms. */
    fun refresh(uids: List<Long>) {
        val now = System.currentTimeMillis()
        queryOnlineStatus(uids.filter { now - (queriedAt[it] ?: 0L) >= REFRESH_INTERVAL })
    }

    companion object {
        const val CATE_USER = 2
        const val TYPE_ONLINE_STATUS = 2050
        const val REFRESH_INTERVAL = 30_000L

        private val instance = OnlineStatusManager()

        @JvmStatic
        fun getInstance(): OnlineStatusManager = instance
    }
}
