package com.belmenix.summa.socket

import com.auvchat.proto.club9.Club9Call
import com.belmenix.summa.socket.rsp.SocketRsp
import io.reactivex.Observable
import messaging.MessageUtils

/**
 * The call requests of the socket (category 2): type 2040 carries a ChatCallReq and is answered
 * with a ChatCallRsp, type 2041 a ChatCallMatchReq answered with a ChatCallMatchRsp. Each needs
 * an authenticated link (SocketMessageSender.sendRequest).
 */
object SocketManager {
    const val CATE_CALL = 2
    const val TYPE_CHAT_CALL = 2040
    const val TYPE_CHAT_CALL_MATCH = 2041

    // ChatCallReq.opt: what this side does with a call.
    const val OPT_START = 0
    const val OPT_BUSY = 2
    const val OPT_ACCEPT = 3
    const val OPT_HANG_UP = 4
    const val OPT_CANCEL = 5
    const val OPT_REJECT = 6

    /** Starts, answers or ends a call: opt says which (the server's call states). */
    @JvmStatic
    fun sendChatCall(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long): Observable<SocketRsp> =
        sendCall(Club9Call.ChatCallReq.newBuilder().setId(id).setChatId(chatId).setMedia(media)
            .setOpt(opt).setSubscriberId(subscriberId).build())

    /** Reports what happened to a call on this side: the status type, a reject reason, the duration. */
    @JvmStatic
    fun reportCallStatus(id: Long, chatId: Long, type: Int, opt: Int, rejectReason: Int, duration: Int): Observable<SocketRsp> =
        sendCall(Club9Call.ChatCallReq.newBuilder().setId(id).setChatId(chatId).setType(type).setOpt(opt)
            .setRejectReason(rejectReason).setDuration(duration).build())

    @JvmStatic
    fun sendChatCallMatch(opt: Int): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_CALL, TYPE_CHAT_CALL_MATCH,
            Club9Call.ChatCallMatchReq.newBuilder().setOpt(opt).build()))

    @JvmStatic
    fun sendCancelChatCallMatch(): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_CALL, TYPE_CHAT_CALL_MATCH,
            Club9Call.ChatCallMatchReq.newBuilder().setCancel(true).build()))

    private fun sendCall(req: Club9Call.ChatCallReq): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_CALL, TYPE_CHAT_CALL, req))
}
