package stubserver

import com.auvchat.proto.club9.Club9Call
import com.auvchat.proto.club9.Club9Object
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The call side of the socket beside SocketServer's call requests: random matching (2/2041)
 * pairs a waiting user with a free online anchor of data.json, whose call arrives in a
 * ChatCallMatchPSH (2/2063); an online anchor accepts a call placed to them; a call that was
 * connected leaves its record and a rating card in the chat when it ends, and a user who has not
 * rated the app is then asked to (2072); gifts sent during a call are pushed (2/2057); call/rating
 * rates a call's card. A delay of 0 leaves pairing, answering or asking to the caller of
 * [pairMatch], [answer] and SocketServer.pushRating.
 */
class CallSide(private val server: StubServer, private val socket: SocketServer) {
    private val store get() = server.store
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-calls").apply { isDaemon = true } }
    private val connectedAt = HashMap<Long, Long>()
    /** Users waiting for a match. */
    val matching = LinkedHashSet<Long>()
    var autoPairMs = 3000L
    var autoAnswerMs = 3000L
    var ratingAskMs = 1000L

    init {
        server.route("call/rating") { call -> rate(call) }
    }

    fun stop() {
        timer.shutdownNow()
    }

    private fun later(ms: Long, task: () -> Unit) {
        if (ms > 0 && !timer.isShutdown) timer.schedule({ synchronized(store) { task() } }, ms, TimeUnit.MILLISECONDS)
    }

    /** A match request (or its cancel): the avatars to show and how many anchors are free. */
    fun match(uid: Long, req: Club9Call.ChatCallMatchReq): Club9Call.ChatCallMatchRsp {
        val rsp = Club9Call.ChatCallMatchRsp.newBuilder().setCode(0)
        if (req.cancel) {
            matching.remove(uid)
            return rsp.build()
        }
        val free = freeAnchors(uid)
        if (free.isEmpty()) return rsp.setCode(1).setMsg("Nobody is free right now, please try again later").build()
        if (matching.add(uid)) later(autoPairMs) { pairMatch(uid) }
        store.data.list("random_avatars").forEach { rsp.addRandomAvatars(server.url(it.asString)) }
        return rsp.setWaitCount(free.size).build()
    }

    /** Pairs a waiting user with the first free anchor, who calls them; null if not waiting. */
    fun pairMatch(uid: Long): Club9Call.ChatCall? = synchronized(store) {
        if (!matching.remove(uid)) return null
        val anchor = freeAnchors(uid).firstOrNull() ?: return null
        val call = Club9Call.ChatCall.newBuilder().setId(store.newId()).setChatId(store.chat.singleChat(anchor, uid).id)
            .setFrom(anchor).setSubscriberId(uid).setMedia(2).setStatus(0).build()
        socket.calls[call.id] = call
        socket.push(uid, SocketServer.CATE_PUSH, 2063, Club9Call.ChatCallMatchPSH.newBuilder().setCall(call).setMatchUser(socket.protoUser(anchor)).build())
        call
    }

    /** The user (an anchor, say) does opt with the call, as the app's ChatCallReq would. */
    fun answer(uid: Long, callId: Long, opt: Int): Club9Call.ChatCallRsp = synchronized(store) {
        socket.chatCall(uid, Club9Call.ChatCallReq.newBuilder().setId(callId).setOpt(opt).build())
    }

    /** A gift sent during a call: the other side gets it in a ChatCallGiftPSH; returns the connections reached. */
    fun pushCallGift(callId: Long, fromUid: Long, giftId: Long, count: Int = 1): Int {
        val (to, gift) = synchronized(store) {
            val call = socket.calls.getValue(callId)
            val to = if (fromUid == call.from) call.subscriberId else call.from
            store.receivedGifts.getOrPut(to) { LinkedHashMap() }.merge(giftId, count, Int::plus)
            to to store.gift(giftId)!!
        }
        val proto = Club9Object.Gift.newBuilder().setId(giftId).setName(gift.get("name").asString)
            .setIcon(server.url(gift.get("icon").asString)).setAnimationType(gift.get("animation_type").asInt)
            .setAnimationUrl(server.url(gift.get("animation_url").asString)).setPrice(gift.get("price").asInt)
            .setValue(gift.get("value").asInt).build()
        return socket.push(to, SocketServer.CATE_PUSH, 2057, Club9Call.ChatCallGiftPSH.newBuilder().setCallId(callId)
            .setFromUid(fromUid).setGift(proto).setCount(count).build())
    }

    /** A call was placed: an online anchor accepts it after autoAnswerMs while it still rings. */
    fun placed(call: Club9Call.ChatCall) {
        if (call.subscriberId !in anchors() || store.user(call.subscriberId).get("online")?.asBoolean != true) return
        later(autoAnswerMs) { if ((socket.calls[call.id]?.status ?: 9) <= 1) socket.chatCall(call.subscriberId, req(call, 3)) }
    }

    /** A call's status changed: connected calls are timed, and leave their record when they end. */
    fun changed(old: Club9Call.ChatCall, call: Club9Call.ChatCall) {
        if (call.status in 2..3 && old.status !in 2..3) connectedAt[call.id] = System.currentTimeMillis()
        val start = if (call.status >= 4) connectedAt.remove(call.id) else null
        if (start != null) ended(call, (System.currentTimeMillis() - start) / 1000)
    }

    private fun ended(call: Club9Call.ChatCall, seconds: Long) {
        val earner = if (call.from in anchors()) call.from else call.subscriberId
        val payer = if (earner == call.from) call.subscriberId else call.from
        store.chat.addMessage(call.chatId, call.from, 6, null, JsonObject().apply {
            addProperty("category", 6); addProperty("type", 1); addProperty("user_id", call.from)
            addProperty("status", 1); addProperty("count", seconds)
        }.toString())
        store.chat.addMessage(call.chatId, earner, 6, null, JsonObject().apply {
            addProperty("category", 6); addProperty("type", 3); addProperty("user_id", earner)
            addProperty("duration", seconds); addProperty("consume", 0); addProperty("status", 0)
        }.toString())
        for (uid in listOf(call.from, call.subscriberId)) socket.pushSyncNotify(uid, SocketServer.SYNC_CHATBOX or SocketServer.SYNC_SNAP)
        if (store.ratings[payer] == null) later(ratingAskMs) { socket.pushRating(payer) }
    }

    /** Rates a call's rating card (snap_id) with 1 to 5 stars, once, by the side that paid. */
    private fun rate(call: Call): Any? {
        val uid = call.uid
        val message = store.chat.messages[call.long("snap_id")] ?: throw ApiError(404, "Message not found")
        val card = runCatching { JsonParser.parseString(message.json).asJsonObject }.getOrNull()
        if (card == null || card.get("category")?.asInt != 6 || card.get("type")?.asInt != 3) throw ApiError(10004, "Not a call rating")
        val members = store.chat.chatBoxes[message.chatBoxId]?.members ?: emptyList()
        if (uid !in members || uid == card.get("user_id").asLong) throw ApiError(403, "Not yours to rate")
        if (card.get("status").asInt == 1) throw ApiError(10005, "Already rated")
        val rating = call.params["rating"]?.toFloatOrNull()?.takeIf { it in 1f..5f } ?: throw ApiError(10004, "Invalid rating")
        card.addProperty("status", 1)
        card.addProperty("rating", rating)
        val rated = StoredMessage(message.id, message.chatBoxId, message.from, message.type, message.text, card.toString(),
            message.createTime, message.localId)
        rated.deletedFor.addAll(message.deletedFor)
        rated.version = store.chat.nextVersion()
        store.chat.messages[message.id] = rated
        for (member in members) socket.pushSyncNotify(member, SocketServer.SYNC_SNAP)
        return null
    }

    private fun anchors(): List<Long> = store.data.list("anchors").map { it.asJsonObject.get("uid").asLong }

    private fun freeAnchors(uid: Long): List<Long> = anchors().filter { anchor ->
        store.user(anchor).get("online")?.asBoolean == true && anchor !in store.blocked(uid) &&
            socket.calls.values.none { (it.from == anchor || it.subscriberId == anchor) && it.status <= 3 }
    }

    private fun req(call: Club9Call.ChatCall, opt: Int) = Club9Call.ChatCallReq.newBuilder().setId(call.id).setOpt(opt).build()
}
