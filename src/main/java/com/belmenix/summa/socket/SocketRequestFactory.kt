package com.belmenix.summa.socket

import com.auvchat.proto.im.AuvChatbox
import com.belmenix.summa.socket.rsp.SocketRsp
import io.reactivex.Observable
import messaging.MessageUtils

/**
 * The chat box requests of the socket (category 1), each answered with an AuvCommon.CommonRsp:
 * 710 marks a box read, 711 clears its messages, 712 removes boxes. The server then announces
 * the change with a SyncNotify.
 */
object SocketRequestFactory {
    const val CATE_IM = 1
    const val TYPE_CHATBOX_READ = 710
    const val TYPE_CHATBOX_CLEAR = 711
    const val TYPE_CHATBOX_REMOVE = 712

    @JvmStatic
    fun sendChatBoxRead(chatBoxId: Long): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_IM, TYPE_CHATBOX_READ,
            AuvChatbox.ChatboxReadReq.newBuilder().setChatboxId(chatBoxId).build()))

    @JvmStatic
    fun clearChatBox(chatBoxId: Long): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_IM, TYPE_CHATBOX_CLEAR,
            AuvChatbox.ChatboxClearReq.newBuilder().setChatboxId(chatBoxId).build()))

    @JvmStatic
    fun removeChatBoxes(chatBoxIds: List<Long>): Observable<SocketRsp> =
        SocketMessageSender.sendRequest(MessageUtils.buildMessage(CATE_IM, TYPE_CHATBOX_REMOVE,
            AuvChatbox.ChatboxRemoveReq.newBuilder().addAllChatboxIds(chatBoxIds).build()))
}
