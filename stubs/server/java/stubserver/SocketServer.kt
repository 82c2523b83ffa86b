package stubserver

import com.auvchat.proto.base.AuvAuth
import com.auvchat.proto.base.AuvCommon
import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.club9.Club9Call
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Object
import com.auvchat.proto.im.AuvChatbox
import com.auvchat.proto.im.AuvSync
import com.belmenix.base.model.ClientInfo
import com.google.gson.JsonObject
import com.google.protobuf.Any
import com.google.protobuf.Message
import network.SignUtils
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The socket side of the server stand-in: varint-delimited AuvMessage.Message frames on a
 * loopback TCP port. It answers heartbeats with a ping, checks auth and guide auth signatures
 * (network.SignUtils) and answers them, records acks, answers sync (1, 700) from the chat boxes
 * and messages of the store (SyncData), confirms (1, 702), chat box read/clear/remove (1, 710-712),
 * online-status queries (2, 2050), call requests (2, 2040) and match requests (2, 2041, CallSide),
 * and pushes what the app's parser handles (the push methods below; a test may call them).
 *
 * Request ids are those of the app's SocketManager, SocketRequestFactory and OnlineStatusManager.
 * Replies echo the request's category, type and seqno; pushes carry seqnos from 1000000 up, apart
 * from the app's own.
 */
class SocketServer(private val server: StubServer) {
    private var serverSocket: ServerSocket? = null
    private val connections = CopyOnWriteArrayList<Connection>()
    private val pushSeqno = AtomicInteger(1_000_000)
    private val store get() = server.store

    /** Every frame received, in order (for tests). */
    val received = CopyOnWriteArrayList<AuvMessage.Message>()
    /** The acks received: (original category, original type, seqno). */
    val acks = CopyOnWriteArrayList<Triple<Int, Int, Int>>()
    /** The last sync key each user confirmed, per sync type. */
    val confirmedKeys = HashMap<Pair<Long, AuvSync.SyncType>, Long>()
    /** Calls by id. */
    val calls = HashMap<Long, Club9Call.ChatCall>()
    /** Matching, anchors' answers, gifts during calls and call ratings. */
    val callSide = CallSide(server, this)

    val port: Int get() = serverSocket!!.localPort

    fun start(port: Int = 0): SocketServer {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        serverSocket = socket
        Thread({
            while (!socket.isClosed) {
                try {
                    val client = socket.accept()
                    val connection = Connection(client)
                    connections.add(connection)
                    connection.start()
                } catch (e: IOException) {
                    // closed
                }
            }
        }, "stub-socket-accept").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        callSide.stop()
        serverSocket?.close()
        serverSocket = null
        for (connection in connections) connection.close()
        connections.clear()
    }

    /** Whether the user has a connection that passed auth. */
    fun isOnline(uid: Long): Boolean = connections.any { it.uid == uid }

    inner class Connection(private val socket: Socket) {
        @Volatile
        var uid = 0L
        private val out: OutputStream = socket.getOutputStream()

        fun start() {
            Thread({ readLoop() }, "stub-socket-conn").apply { isDaemon = true }.start()
        }

        private fun readLoop() {
            try {
                val input = socket.getInputStream()
                while (true) {
                    val message = AuvMessage.Message.parseDelimitedFrom(input) ?: break
                    received.add(message)
                    handle(this, message)
                }
            } catch (e: IOException) {
                // the client went away
            } finally {
                close()
            }
        }

        fun send(message: AuvMessage.Message) {
            synchronized(this) {
                try {
                    message.writeDelimitedTo(out)
                    out.flush()
                } catch (e: IOException) {
                    close()
                }
            }
        }

        fun close() {
            connections.remove(this)
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
    }

    private fun frame(cate: Int, type: Int, seqno: Int, payload: Message?): AuvMessage.Message =
        AuvMessage.Message.newBuilder().setMessageCate(cate).setMessageType(type).setSeqno(seqno)
            .apply { if (payload != null) setMessageObject(Any.pack(payload)) }.build()

    private fun reply(conn: Connection, request: AuvMessage.Message, payload: Message?) {
        conn.send(frame(request.messageCate, request.messageType, request.seqno, payload))
    }

    private fun commonRsp(code: Int, msg: String = ""): AuvCommon.CommonRsp =
        AuvCommon.CommonRsp.newBuilder().setCode(code).setMsg(msg).build()

    private fun handle(conn: Connection, message: AuvMessage.Message) {
        val cate = message.messageCate
        val type = message.messageType
        when {
            cate == 0 && type == 0 -> reply(conn, message, null)
            cate == 0 && type == 2 -> {
                val ack = message.messageObject.unpack(AuvCommon.CommonACK::class.java)
                acks.add(Triple(ack.originalMsgCate, ack.originalMsgType, message.seqno))
            }
            cate == 0 && type == 4 -> auth(conn, message)
            conn.uid == 0L -> reply(conn, message, commonRsp(401, "Not signed in"))
            else -> try {
                synchronized(store) { request(conn, message) }
            } catch (e: ApiError) {
                reply(conn, message, commonRsp(e.code, e.message ?: ""))
            }
        }
    }

    private fun clientInfo(version: String, deviceId: String, model: String, os: String) = ClientInfo().apply {
        setVersion(version)
        setDevice_id(deviceId)
        setModel(model)
        setSystem(os)
    }

    private fun auth(conn: Connection, message: AuvMessage.Message) {
        val any = message.messageObject
        if (any.`is`(AuvAuth.GuideAuthReq::class.java)) {
            val req = any.unpack(AuvAuth.GuideAuthReq::class.java)
            val sig = SignUtils.buildGuideSig(req.uuid, GUIDE_SECRET, clientInfo(req.version, req.deviceId, req.model, req.os),
                req.timestamp, req.pVer, true)
            if (sig == req.sig) {
                reply(conn, message, commonRsp(0))
            } else {
                reply(conn, message, commonRsp(403, "Bad signature"))
            }
            return
        }
        val req = any.unpack(AuvAuth.AuthReq::class.java)
        val rsp = AuvAuth.AuthRsp.newBuilder()
        synchronized(store) {
            val uid = store.sessions[req.session]
            val sig = SignUtils.buildSig(req.session, store.secrets[uid] ?: "", clientInfo(req.version, req.deviceId, req.model, req.os),
                req.timestamp, req.pVer, false)
            when {
                uid == null -> rsp.setCode(Call.SESSION_INVALID).setMsg("Please sign in again")
                sig != req.sig -> rsp.setCode(403).setMsg("Bad signature")
                else -> {
                    conn.uid = uid
                    rsp.setCode(0)
                }
            }
        }
        reply(conn, message, rsp.build())
    }

    private fun request(conn: Connection, message: AuvMessage.Message) {
        val uid = conn.uid
        val any = message.messageObject
        when (message.messageCate to message.messageType) {
            1 to 700 -> {
                val sync = any.unpack(AuvSync.Sync::class.java)
                conn.send(frame(1, 700, pushSeqno.incrementAndGet(), syncData(uid, sync.type, sync.lastKey)))
            }
            1 to 702 -> {
                val confirm = any.unpack(AuvSync.SyncKeyConfirmNotify::class.java)
                confirmedKeys[uid to confirm.type] = confirm.lastKey
            }
            1 to 710 -> {
                store.chat.markRead(any.unpack(AuvChatbox.ChatboxReadReq::class.java).chatboxId, uid)
                reply(conn, message, commonRsp(0))
                pushSyncNotify(uid, SYNC_CHATBOX)
            }
            1 to 711 -> {
                store.chat.clear(any.unpack(AuvChatbox.ChatboxClearReq::class.java).chatboxId, uid)
                reply(conn, message, commonRsp(0))
                pushSyncNotify(uid, SYNC_CHATBOX or SYNC_SNAP)
            }
            1 to 712 -> {
                store.chat.remove(any.unpack(AuvChatbox.ChatboxRemoveReq::class.java).chatboxIdsList, uid)
                reply(conn, message, commonRsp(0))
                pushSyncNotify(uid, SYNC_CHATBOX)
            }
            2 to 2050 -> {
                val req = any.unpack(Club9Common.OnlineStatusReq::class.java)
                val rsp = Club9Common.OnlineStatusRsp.newBuilder().setCode(0)
                for (id in req.uidsList) {
                    rsp.addStatuses(Club9Common.UserOnlineStatus.newBuilder().setUid(id)
                        .setOnline(isOnline(id) || synchronized(store) { store.users[id]?.get("online")?.asBoolean == true })
                        .setOnCall(calls.values.any { (it.from == id || it.subscriberId == id) && it.status in 2..3 }))
                }
                reply(conn, message, rsp.build())
            }
            2 to 2040 -> reply(conn, message, chatCall(uid, any.unpack(Club9Call.ChatCallReq::class.java)))
            2 to 2041 -> reply(conn, message, callSide.match(uid, any.unpack(Club9Call.ChatCallMatchReq::class.java)))
            else -> reply(conn, message, commonRsp(-1, "Unsupported request"))
        }
    }

    /** The answer to a Sync: what changed for the user after the key, at most SYNC_PAGE items. */
    private fun syncData(uid: Long, type: AuvSync.SyncType, key: Long): AuvSync.SyncData {
        val data = AuvSync.SyncData.newBuilder().setType(type)
        var lastKey = store.chat.version
        when (type) {
            AuvSync.SyncType.CHATBOX -> {
                val boxes = store.chat.boxesChanged(uid, key)
                for (box in boxes.take(SYNC_PAGE)) {
                    val item = AuvSync.SyncChatbox.newBuilder().setId(box.id).setType(box.type)
                        .setAdditionalInfo(box.additionalInfo).setUpdateTime(box.updateTime)
                        .setUnreadCount(box.unread[uid] ?: 0).setWeight(box.weight)
                        .setRemoved(uid in box.removed).setCleared((box.clearedAt[uid] ?: 0) > key)
                    for (member in box.members) item.addUsers(protoUser(member))
                    data.addChatboxes(item)
                }
                if (boxes.size > SYNC_PAGE) {
                    data.hasMore = true
                    lastKey = boxes[SYNC_PAGE - 1].version
                }
            }
            AuvSync.SyncType.SNAP -> {
                val messages = store.chat.messagesChanged(uid, key)
                for (m in messages.take(SYNC_PAGE)) {
                    val owner = store.users[m.from]
                    data.addSnaps(AuvSync.SyncSnap.newBuilder().setId(m.id).setLocalId(m.localId).setChatboxId(m.chatBoxId)
                        .setType(m.type).setTextContent(m.text ?: "").setJsonContent(m.json ?: "").setOwnerId(m.from)
                        .setOwnerName(owner?.get("nick_name")?.asString ?: "").setOwnerHead(server.url(owner?.get("avatar_url")?.asString ?: ""))
                        .setCreateTime(m.createTime).setDeleted(uid in m.deletedFor)
                        .setImgUrl(m.imgUrl).setImgWidth(m.imgWidth).setImgHeight(m.imgHeight).setPlayUrl(m.playUrl)
                        .setVoiceUrl(m.voiceUrl).setVoiceDuration(m.voiceDuration).setMultiImages(m.images))
                }
                if (messages.size > SYNC_PAGE) {
                    data.hasMore = true
                    lastKey = messages[SYNC_PAGE - 1].version
                }
            }
            else -> lastKey = key
        }
        return data.setLastKey(maxOf(lastKey, key)).build()
    }

    fun protoUser(uid: Long): Club9Object.User {
        val user = store.users[uid]
        return Club9Object.User.newBuilder().setUid(uid)
            .setNickName(user?.get("nick_name")?.asString ?: "")
            .setAvatarUrl(server.url(user?.get("avatar_url")?.asString ?: ""))
            .setGender(user?.get("gender")?.asInt ?: 0).build()
    }

    /**
     * A call request: opt 0 with no id places a call to subscriber_id; otherwise the opt moves the
     * call on (1 ringing, 2 busy, 3 accepted, 4 hung up, 5 cancelled, 6 rejected, 9 only asks).
     * Both sides are pushed the new state; a hang-up's bye_reason is 5 from the caller, 6 from the
     * callee.
     */
    fun chatCall(uid: Long, req: Club9Call.ChatCallReq): Club9Call.ChatCallRsp {
        val rsp = Club9Call.ChatCallRsp.newBuilder()
        if (req.id == 0L) {
            if (req.subscriberId == 0L) return rsp.setCode(400).setMsg("Nobody to call").build()
            val call = Club9Call.ChatCall.newBuilder().setId(store.newId())
                .setChatId(store.chat.singleChat(uid, req.subscriberId).id).setFrom(uid)
                .setSubscriberId(req.subscriberId).setMedia(req.media).setStatus(0).build()
            calls[call.id] = call
            push(call.subscriberId, CATE_PUSH, TYPE_CALL, Club9Call.ChatCallPsh.newBuilder().setCall(call).build())
            callSide.placed(call)
            return rsp.setCode(0).setCall(call).build()
        }
        val call = calls[req.id] ?: return rsp.setCode(404).setMsg("Call not found").build()
        if (uid != call.from && uid != call.subscriberId) return rsp.setCode(403).setMsg("Not in this call").build()
        val status = when (req.opt) {
            1 -> 1
            2 -> 5
            3 -> 3
            4 -> 9
            5 -> 7
            6 -> 6
            else -> call.status
        }
        val updated = call.toBuilder().setStatus(status).apply { if (req.opt == 4) setByeReason(if (uid == call.from) 5 else 6) }.build()
        calls[call.id] = updated
        if (status != call.status) {
            for (side in listOf(call.from, call.subscriberId)) push(side, CATE_PUSH, TYPE_CALL, Club9Call.ChatCallPsh.newBuilder().setCall(updated).build())
            callSide.changed(call, updated)
        }
        return rsp.setCode(0).setCall(updated).build()
    }

    // ---- pushes ----

    /** Sends a push to every connection of the user; returns how many got it. */
    fun push(uid: Long, cate: Int, type: Int, payload: Message?): Int {
        val targets = connections.filter { it.uid == uid }
        for (conn in targets) conn.send(frame(cate, type, pushSeqno.incrementAndGet(), payload))
        return targets.size
    }

    /** Sends a frame as it is (its own seqno) to the user's connections. */
    fun sendRaw(uid: Long, frame: AuvMessage.Message) {
        connections.filter { it.uid == uid }.forEach { it.send(frame) }
    }

    fun pushSyncNotify(uid: Long, types: Int): Int =
        push(uid, 1, 701, AuvSync.SyncNotify.newBuilder().setTypes(types).build())

    fun pushTip(uid: Long, iconUrl: String, msg: String): Int =
        push(uid, CATE_PUSH, 2065, Club9Common.TipNotify.newBuilder().setIconUrl(iconUrl).setMsg(msg).build())

    fun pushRechargePrompt(uid: Long): Int =
        push(uid, CATE_PUSH, 2066, Club9Common.BalanceInsufficientNotify.getDefaultInstance())

    fun pushRating(uid: Long): Int = push(uid, CATE_PUSH, 2072, null)

    fun pushPicturesUpdate(uid: Long): Int = push(uid, CATE_PUSH, 2068, null)

    /** Stores a system notice in the list sys_notify/latest_info serves (as its newest), then pushes it. */
    fun pushSystemNotice(uid: Long, title: String, content: String): Int {
        val notice = synchronized(store) {
            Club9Object.SysNotify.newBuilder().setNotifyId(store.newId()).setTitle(title).setContent(content)
                .setPublishTime(System.currentTimeMillis()).build().also {
                    store.data.list("sys_notifies").add(JsonObject().apply {
                        addProperty("notify_id", it.notifyId)
                        addProperty("publish_time", it.publishTime)
                        addProperty("type", 1)
                        addProperty("content", content)
                    })
                }
        }
        return push(uid, CATE_PUSH, 2027, notice)
    }

    /** Places a call from one user to another and pushes it to the callee. */
    fun pushIncomingCall(fromUid: Long, toUid: Long, media: Int = 2, induce: Boolean = false): Club9Call.ChatCall {
        val call = synchronized(store) {
            Club9Call.ChatCall.newBuilder().setId(store.newId()).setChatId(store.chat.singleChat(fromUid, toUid).id)
                .setFrom(fromUid).setSubscriberId(toUid).setMedia(media).setStatus(0).setIsInduce(induce).build()
                .also { calls[it.id] = it }
        }
        push(toUid, CATE_PUSH, TYPE_CALL, Club9Call.ChatCallPsh.newBuilder().setCall(call).build())
        return call
    }

    fun pushSessionInvalid(uid: Long, msg: String): Int =
        push(uid, 0, 9, AuvAuth.SessionInvalidNotify.newBuilder().setMsg(msg).build())

    /** A text message from one user to another, stored and announced to both with a SyncNotify. */
    fun sendChatMessage(fromUid: Long, toUid: Long, text: String): StoredMessage {
        val message = synchronized(store) {
            store.chat.addMessage(store.chat.singleChat(fromUid, toUid).id, fromUid, 1, text)
        }
        pushSyncNotify(toUid, SYNC_CHATBOX or SYNC_SNAP)
        pushSyncNotify(fromUid, SYNC_CHATBOX or SYNC_SNAP)
        return message
    }

    companion object {
        /** The key that signs guide auth: the app's default secret (summa_default_secret_key). */
        const val GUIDE_SECRET = "summa-guide-key"
        const val CATE_PUSH = 2
        const val TYPE_CALL = 2038
        const val SYNC_CHATBOX = 2
        const val SYNC_SNAP = 4
        const val SYNC_PAGE = 100
    }
}
