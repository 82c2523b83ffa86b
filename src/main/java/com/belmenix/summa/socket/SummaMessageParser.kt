/*
 * Parses incoming socket messages one at a time on a single background thread and turns each
 * supported type into event-bus posts, saved counters, cached calls or call launches. enqueue
 * hands a message to the executor. parseMessage drops any sequence number already in seenSeqnos,
 * routes by message type and records the seqno afterwards, including for types it does not handle.
 * Only types 2038, 2044, 2051, 2057, 2063 and 2074 send a common ack back through
 * SocketMessageSender, and they send it even when the payload fails to unpack. The parser is used
 * as a lazily created singleton.
 */
package com.belmenix.summa.socket

import com.auvchat.proto.base.AuvAuth
import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.club9.Club9Call
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Feed
import com.auvchat.proto.club9.Club9Object
import com.google.protobuf.InvalidProtocolBufferException
import com.belmenix.base.BaseApplication
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBegGiftPSH
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.ChatCallGiftPSH
import com.belmenix.summa.data.ChatCallMatchPSH
import com.belmenix.summa.data.SysNotifyLatestInfo
import com.belmenix.summa.data.TipNotify
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import com.belmenix.summa.data.event.SummaEventChatCall
import com.belmenix.summa.data.event.SummaEventPromptRecharge
import com.belmenix.summa.data.event.SummaEventRatePsh
import com.belmenix.summa.data.event.SummaEventUserPicsUpdate
import com.belmenix.summa.socket.model.ActivityNotifyEvent
import com.belmenix.summa.ui.call.CallLauncher
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import filelog.AndroidFileLogger
import java.util.concurrent.Executors

class SummaMessageParser {

    /**
     * One thread runs every parseMessage, so handlers never overlap and this class touches
     * seenSeqnos from that thread only.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private fun parseMessage(message: AuvMessage.Message) {
        val messageType = message.getMessageType()
        // A seqno is added only after its handler returns, so a repeated delivery of the same
        // seqno is dropped here and is not acked again.
        if (seenSeqnos.contains(message.seqno)) {
            return
        }
        "parseMessage messageType:$messageType"
        when (messageType) {

            9 -> handleSessionInvalid(message)
            2038 -> handleChatCallPsh(message)
            // 这些消息直接安静的ack
            2044 -> ignoreNotify(message)
            2051 -> ignoreMessage(message)

            2072 -> handleRatePsh()
            2065 -> handleTipNotify(message)
            2066 -> handleBalanceInsufficient(message)
            2027 -> handleSysNotify(message)
            2028 -> handleActivityNotify(message)
            2029 -> handleFeedFollowNotify(message)

            2063 -> handleChatCallMatchPsh(message)

            2068 ->  handleUserPicsUpdate()

            2074 -> handleBegGiftPsh(message)
            2057 -> handleChatCallGiftPsh(message)
        }
        seenSeqnos.add(message.seqno)
    }

    /**
     * The unread count and the latest-feed summary are saved before ActivityNotifyEvent is posted,
     * so subscribers that read preferences find the new values. After that, the application is
     * asked to fetch the latest system notices.
     */
    private fun handleActivityNotify(message: AuvMessage.Message) {
        try {
            val notify = message.getMessageObject().unpack(Club9Feed.ActivityNotify::class.java)

            SummaSharedPreferences.saveActivityUnreadCount(notify.unreadCount)
            SummaSharedPreferences.saveFeedNotifyInfo(SysNotifyLatestInfo(notify.content,
                notify.unreadCount, notify.publishTime))
            SummaApplication.getEventBus().post(ActivityNotifyEvent())

            SummaApplication.getInstance().fetchSysNotifyLatest()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleUserPicsUpdate() {
        try {
            SummaApplication.getEventBus().post(SummaEventUserPicsUpdate())
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * Any notice that unpacks posts a recharge prompt with argument 0; none of the notice's fields
     * are read.
     */
    private fun handleBalanceInsufficient(message: AuvMessage.Message) {
        try {
            val notice = message.getMessageObject().unpack(Club9Common.BalanceInsufficientNotify::class.java)
            if (notice != null) {
                SummaApplication.getEventBus().post(SummaEventPromptRecharge(0))
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleBegGiftPsh(message: AuvMessage.Message) {
        try {
            val begGiftPSH = message.getMessageObject().unpack(Club9Call.BegGiftPSH::class.java)
            if (begGiftPSH != null) {
                SummaApplication.getEventBus().post(ChatBegGiftPSH(begGiftPSH))
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.getSeqno())
    }

    //用户送礼
    private fun handleChatCallGiftPsh(message: AuvMessage.Message) {
        try {
            val giftPsh = message.getMessageObject().unpack(Club9Call.ChatCallGiftPSH::class.java)
            if (giftPsh != null) {
                SummaApplication.getEventBus().post(ChatCallGiftPSH(giftPsh))
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.seqno)
    }

    // 前台时发送匹配事件，后台时更新缓存的通话
    private fun handleChatCallMatchPsh(message: AuvMessage.Message) {
        try {
            val matchPSH =
                message.getMessageObject()
                    .unpack(Club9Call.ChatCallMatchPSH::class.java)
            if (matchPSH != null) {
                val chatCallMatchPSH = ChatCallMatchPSH(matchPSH)
                if (BaseApplication.isAppForeground()) {
                    SummaApplication.getEventBus().post(ChatCallMatchPSH(matchPSH))
                } else {
                    SummaApplication.getInstance().updateChatCall(chatCallMatchPSH.call)
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.seqno)
    }

    /**
     * For an incoming call (status 0, not placed by this user) any call screens are dismissed
     * first. If a call screen is still in the foreground or CurrentCall is busy with this id, the
     * call is answered busy through CallLauncher unless is_induce is set. It is then acked and
     * returns before any event is posted.
     */
    private fun handleChatCallPsh(message: AuvMessage.Message) {
        try {
            val psh = message.getMessageObject().unpack(Club9Call.ChatCallPsh::class.java)
            if (psh != null && psh.call != null) {
                val chatCall = ChatCall(psh.call)
                AndroidFileLogger.info("SummaMessageParser parseChatCall call id:" + chatCall.id + " status:" + chatCall.status)
                if (chatCall.status == 0 && !chatCall.isMeCalling) {
                    CallEventHandler.CurrentCall.dismissCallScreens()

                    if (isPhoneCallActive()
                        || CallEventHandler.CurrentCall.isBusy(chatCall.id)) {
                        if (!chatCall.is_induce) {
                            CallLauncher.launchCall(chatCall.id, chatCall.chat_id, chatCall.media, SocketManager.OPT_BUSY, chatCall.subscriber_id)
                        }
                        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
                            message.seqno)
                        return
                    }
                }
                // Every other case posts SummaEventChatCall. After that, an is_induce call is not
                // cached in the background, and in the foreground the ChatCall object itself is
                // also posted on the bus.
                SummaApplication.getEventBus().post(SummaEventChatCall(chatCall))

                // 在app后台且没有打开呼叫界面则 缓存
                if (!BaseApplication.isAppForeground() && !SummaPhoneCallActivity.Companion.isForeground()) {
                    if (!chatCall.is_induce) {
                        SummaApplication.getInstance().updateChatCall(chatCall)
                    }
                } else {
                    SummaApplication.getEventBus().post(chatCall)
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.seqno)
    }

    private fun handleRatePsh() {
        try {
            SummaApplication.getEventBus().post(SummaEventRatePsh())
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * The notice's msg text is copied into the posted SummaEventAppOverdueSession.
     */
    private fun handleSessionInvalid(message: AuvMessage.Message) {
        try {
            val notify = message.getMessageObject().unpack(AuvAuth.SessionInvalidNotify::class.java)
            val eventAppOverdueSession = SummaEventAppOverdueSession()
            eventAppOverdueSession.message = notify.msg
            SummaApplication.getEventBus().post(eventAppOverdueSession)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * The unpacked protobuf is posted as-is, so subscribers must listen for Club9Object.SysNotify
     * itself.
     */
    private fun handleSysNotify(message: AuvMessage.Message) {
        try {
            val notify = message.getMessageObject().unpack(Club9Object.SysNotify::class.java)
            SummaApplication.getEventBus().post(notify)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun handleTipNotify(message: AuvMessage.Message) {
        try {
            val tipNotify = message.getMessageObject().unpack(Club9Common.TipNotify::class.java)
            if (tipNotify != null) {
                SummaApplication.getEventBus().post(TipNotify(tipNotify))
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * The follower unread count is saved before the raw protobuf is posted, so subscribers can
     * read the stored count.
     */
    private fun handleFeedFollowNotify(message: AuvMessage.Message) {
        try {
            val notify = message.getMessageObject().unpack(Club9Feed.FeedFollowNotify::class.java)
            SummaSharedPreferences.saveFeedFollowerUnreadCount(notify.unreadCount)
            SummaApplication.getEventBus().post(notify)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    private fun ignoreNotify(message: AuvMessage.Message) {
        // 仅回复 ack，不做其他处理
        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.getSeqno())
    }

    private fun ignoreMessage(message: AuvMessage.Message) {
        // 仅回复 ack，不做其他处理
        SocketMessageSender.sendCommonAck(0, message.getMessageCate(), message.getMessageType(),
            message.getSeqno())
    }

    /**
     * Returns at once; deduplication, handling and acks happen later on the executor thread, in
     * arrival order.
     */
    fun enqueue(message: AuvMessage.Message) {
        executor.execute { parseMessage(message) }
    }

    companion object {
        /**
         * Holds every seqno parsed so far, with nothing in this class removing entries. Because it
         * lives in the companion, all instances share it.
         */
        val seenSeqnos = HashSet<Int>()

        @JvmStatic
        fun isPhoneCallActive(): Boolean {
            return SummaPhoneCallActivity.Companion.isForeground() || SummaPhoneCallNotifyActivity.Companion.isForeground()
        }

        private val instanceLazy: Lazy<SummaMessageParser> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                SummaMessageParser()
            }

        @JvmStatic
        fun getInstance(): SummaMessageParser {
            return instanceLazy.value
        }
    }
}
