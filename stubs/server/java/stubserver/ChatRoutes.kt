package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

/**
 * The chat endpoints: a message sent over HTTP is stored in its chat box (ChatState) with what the
 * receiver needs to show it, and both members are told to sync (SyncNotify). Media are uploaded
 * files, named by their media id. A gift (JSON category 8) is paid from the sender's coins; with
 * too few coins it is refused and the sender is pushed the recharge prompt.
 */
object ChatRoutes {
    fun install(server: StubServer) {
        server.route("chatbox/create") { call ->
            val target = call.long("target_uid")
            call.store.user(target)
            if (target == call.uid) throw ApiError(10005, "You can't chat with yourself")
            val box = call.store.chat.singleChat(call.uid, target)
            JsonObject().apply {
                addProperty("id", box.id)
                addProperty("type", box.type)
                addProperty("update_time", box.updateTime)
                add("users", JsonArray().apply { box.members.forEach { add(call.store.view(it, call.uid)) } })
            }
        }
        server.route("snap/send_text") { call ->
            if (call.str("text_content").isBlank()) throw ApiError(10004, "Please enter a message")
            send(call, text = call.str("text_content"))
        }
        server.route("snap/send_image") { call ->
            val file = call.store.file(call.long("img_id"))
            send(call) {
                imgUrl = url(call, file)
                ImageIO.read(ByteArrayInputStream(file.bytes))?.let {
                    imgWidth = it.width
                    imgHeight = it.height
                }
            }
        }
        server.route("snap/send_images") { call ->
            val images = JsonParser.parseString(call.str("multi_images")).asJsonArray
            if (images.size() !in 1..9) throw ApiError(10004, "Send 1 to 9 pictures")
            for (image in images.map { it.asJsonObject }) {
                image.addProperty("img_url", url(call, call.store.file(image.get("id").asLong)))
            }
            send(call) { this.images = images.toString() }
        }
        server.route("snap/send_video") { call ->
            val file = call.store.file(call.long("video_id"))
            send(call) { playUrl = url(call, file) }
        }
        server.route("snap/send_voice") { call ->
            val file = call.store.file(call.long("voice_id"))
            send(call) {
                voiceUrl = url(call, file)
                voiceDuration = call.int("duration")
            }
        }
        server.route("snap/send_location") { call ->
            val location = JsonObject().apply {
                for (name in listOf("name", "address", "latitude", "longitude")) addProperty(name, call.str(name))
            }
            send(call, text = call.str("name"), json = location.toString())
        }
        server.route("snap/send_json") { call ->
            val json = JsonParser.parseString(call.str("json_content")).asJsonObject
            if (json.get("category")?.asInt == 8) payGift(call, json)
            send(call, json = json.toString())
        }
        server.route("snap/delete") { call ->
            val message = call.store.chat.messages[call.long("snap_id")] ?: throw ApiError(404, "Message not found")
            if (call.uid !in (call.store.chat.chatBoxes[message.chatBoxId]?.members ?: emptyList())) {
                throw ApiError(404, "Message not found")
            }
            if (message.deletedFor.add(call.uid)) message.version = call.store.chat.nextVersion()
            call.server.socket.pushSyncNotify(call.uid, SocketServer.SYNC_SNAP)
            null
        }
    }

    /** Stores a message from the caller in the chat box and answers with its ids. */
    private fun send(call: Call, text: String? = null, json: String? = null, media: StoredMessage.() -> Unit = {}): JsonObject {
        val uid = call.uid
        val box = call.store.chat.chatBoxes[call.long("chatbox_id")]
        if (box == null || uid !in box.members) throw ApiError(404, "Chat box not found")
        val message = call.store.chat.addMessage(box.id, uid, call.int("type"), text, json, call.long("local_id"))
        message.media()
        for (member in box.members) call.server.socket.pushSyncNotify(member, SocketServer.SYNC_CHATBOX or SocketServer.SYNC_SNAP)
        return JsonObject().apply {
            add("sys_notify", JsonObject().apply {
                addProperty("notify_id", message.id)
                addProperty("local_id", message.localId)
                addProperty("publish_time", message.createTime)
                addProperty("type", message.type)
                addProperty("content", text ?: "")
            })
        }
    }

    /** The gift's price (from the gift list, times the count) goes from the sender to the receiver. */
    private fun payGift(call: Call, json: JsonObject) {
        val uid = call.uid
        val gift = call.store.gift(json.get("gift_id")?.asLong ?: 0) ?: throw ApiError(404, "Gift not found")
        val to = json.get("to_uid")?.asLong ?: 0
        call.store.user(to)
        val count = maxOf(json.get("count")?.asInt ?: 1, 1)
        val price = gift.get("price").asFloat * count
        if (call.store.amount(uid, PayRoutes.COINS) < price) {
            call.server.socket.pushRechargePrompt(uid)
            throw ApiError(10006, "Not enough coins")
        }
        val name = gift.get("name").asString
        call.store.credit(uid, PayRoutes.COINS, -price, 4, "Gift: $name")
        call.store.credit(to, PayRoutes.EARNINGS, gift.get("value").asFloat * count, 4, "Gift: $name")
        val received = call.store.receivedGifts.getOrPut(to) { LinkedHashMap() }
        received[gift.get("id").asLong] = (received[gift.get("id").asLong] ?: 0) + count
    }

    private fun url(call: Call, file: StoredFile) = call.server.baseUrl + "files/" + file.key
}
