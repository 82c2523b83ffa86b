/*
 * Routes socket messages of type 700 to SyncManager on a single background thread and turns
 * type-701 sync notifications into sync requests for the chatbox and snap types. requestSync
 * limits each sync type to one run per 2 seconds. A request that comes too soon after the last
 * recorded sync is held as a delayed main-looper message, which later calls scheduleSync.
 * scheduleSync records the time and queues the sync on the same single-thread executor, so syncs
 * and incoming messages run one at a time in order.
 */
package com.belmenix.summa.socket

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.im.AuvSync
import java.util.concurrent.Executors

class SocketDispatcher {

    private val executor = Executors.newSingleThreadExecutor()


    private var msgHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            try {
                val messageWhat = message.what
                if (messageWhat >= 100) {
                    val obj = message.obj
                    if (obj is AuvSync.SyncType) {
                        scheduleSync(obj)
                    }
                }
            } catch (e: Exception) {
            }
            return true
        }
    })

    private fun handleSyncNotify(message: AuvMessage.Message) {
        try {
            val syncNotify: AuvSync.SyncNotify = message.getMessageObject().unpack(AuvSync.SyncNotify::class.java)
            val notifyType = syncNotify.types
            "handleSyncNotifyMessage:$notifyType"
            // types is a bit mask: the value 2 asks for a chatbox sync and 4 for a snap sync, so 6
            // asks for both.
            if ((notifyType and 2) == 2) {
                requestSync(AuvSync.SyncType.CHATBOX)
            }
            if ((notifyType and 4) == 4) {
                requestSync(AuvSync.SyncType.SNAP)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    private fun scheduleSync(type: AuvSync.SyncType) {
        // The time is recorded before the sync runs, so any requestSync for this type within the
        // next 2 seconds is delayed.
        SyncManager.recordSyncTime(type, System.currentTimeMillis())
        executor.execute {
            sendSyncRequest(type)
        }
    }

    private fun sendSyncRequest(syncType: AuvSync.SyncType) {
        "sendRequestSync:$syncType"

        SyncManager.performSync(syncType)
    }

    fun requestSync(syncType: AuvSync.SyncType) {
        val lastSyncTime = SyncManager.getLastSyncTime(syncType, 0L)
        // Example: last sync at 10,000 ms and now 10,500 gives 1,500, so the sync is sent 1,500 ms
        // later. A last sync 2 s or more ago gives zero or less and runs now, and the delay is
        // capped at 2,000 when the recorded time is ahead of now.
        val timeFromNow = (lastSyncTime + 2000) - System.currentTimeMillis()

        if (timeFromNow <= 0) {
            scheduleSync(syncType)
            return
        }

        // 距上次同步不足 2 秒时延迟执行，同一类型只保留一条待发消息
        var verifiedTimeDiff = if (timeFromNow > 2000) 2000L else timeFromNow

        val message = msgHandler.obtainMessage(100 + syncType.ordinal, syncType)
        // Each type uses its own what value (100 plus ordinal), so removing the pending one first
        // collapses repeated requests into a single message timed from the latest request.
        msgHandler.removeMessages(100 + syncType.ordinal)
        msgHandler.sendMessageDelayed(message, verifiedTimeDiff)
    }

    fun dispatch(message: AuvMessage.Message) {
        val messageType = message.getMessageType()

        when (messageType) {
            700 -> processMessageAsync(
                message)
            701 -> handleSyncNotify(message)
        }
    }

    private fun processMessageAsync(message: AuvMessage.Message) {
            executor.execute { processMessage(message) }
    }

    private fun processMessage(message: AuvMessage.Message) {
        SyncManager.handleSyncMessage(message)
    }

    companion object {
        private val instanceLazy: Lazy<SocketDispatcher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SocketDispatcher()
        }

        @JvmStatic
        fun getInstance(): SocketDispatcher {
            return instanceLazy.value
        }
    }
}
