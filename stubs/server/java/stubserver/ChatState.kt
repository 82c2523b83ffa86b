package stubserver

/** A chat box: its members and, per member, the unread count and whether it was removed or cleared. */
class StoredChatBox(val id: Long, val type: Int, val members: List<Long>) {
    var updateTime = 0L
    var weight = 0
    var additionalInfo = ""
    val unread = HashMap<Long, Int>()
    val removed = HashSet<Long>()
    /** uid -> the version at which the member cleared the box's messages. */
    val clearedAt = HashMap<Long, Long>()
    var version = 0L
}

/**
 * A message of a chat box; deletedFor holds the members who no longer see it. A media message
 * keeps its files' URLs (images: the JSON list of several pictures).
 */
class StoredMessage(
    val id: Long, val chatBoxId: Long, val from: Long, val type: Int,
    val text: String?, val json: String?, val createTime: Long, val localId: Long
) {
    val deletedFor = HashSet<Long>()
    var version = 0L
    var imgUrl = ""
    var imgWidth = 0
    var imgHeight = 0
    var playUrl = ""
    var voiceUrl = ""
    var voiceDuration = 0
    var images = ""
}

/**
 * The chat boxes and messages the server holds. Every change takes the next version; a sync
 * answers with what changed after the version (key) the client sends.
 */
class ChatState(private val store: Store) {
    val chatBoxes = LinkedHashMap<Long, StoredChatBox>()
    val messages = LinkedHashMap<Long, StoredMessage>()
    var version = 0L
        private set

    fun nextVersion(): Long = ++version

    /** The single chat of two users, made on first use. */
    fun singleChat(a: Long, b: Long): StoredChatBox =
        chatBoxes.values.firstOrNull { it.type == 0 && it.members.toSet() == setOf(a, b) }
            ?: StoredChatBox(store.newId(), 0, listOf(a, b)).also {
                it.updateTime = System.currentTimeMillis()
                it.version = nextVersion()
                chatBoxes[it.id] = it
            }

    /** Adds a message from one member: the others get it unread, and a removed box comes back. */
    fun addMessage(chatBoxId: Long, from: Long, type: Int, text: String?, json: String? = null, localId: Long = 0): StoredMessage {
        val box = chatBoxes[chatBoxId] ?: throw ApiError(404, "Chat box not found")
        val message = StoredMessage(store.newId(), chatBoxId, from, type, text, json, System.currentTimeMillis(), localId)
        message.version = nextVersion()
        messages[message.id] = message
        box.updateTime = message.createTime
        box.removed.clear()
        for (uid in box.members) if (uid != from) box.unread[uid] = (box.unread[uid] ?: 0) + 1
        box.version = nextVersion()
        return message
    }

    fun markRead(chatBoxId: Long, uid: Long) {
        val box = memberBox(chatBoxId, uid)
        box.unread[uid] = 0
        box.version = nextVersion()
    }

    /** The member no longer sees the box's messages so far. */
    fun clear(chatBoxId: Long, uid: Long) {
        val box = memberBox(chatBoxId, uid)
        for (message in messages.values) {
            if (message.chatBoxId == chatBoxId && message.deletedFor.add(uid)) message.version = nextVersion()
        }
        box.unread[uid] = 0
        box.clearedAt[uid] = nextVersion()
        box.version = box.clearedAt[uid]!!
    }

    fun remove(chatBoxIds: List<Long>, uid: Long) {
        for (id in chatBoxIds) {
            val box = memberBox(id, uid)
            box.removed.add(uid)
            box.version = nextVersion()
        }
    }

    private fun memberBox(chatBoxId: Long, uid: Long): StoredChatBox {
        val box = chatBoxes[chatBoxId] ?: throw ApiError(404, "Chat box not found")
        if (uid !in box.members) throw ApiError(403, "Not a member of this chat box")
        return box
    }

    /** The member's boxes changed after the key, oldest change first. */
    fun boxesChanged(uid: Long, afterKey: Long): List<StoredChatBox> =
        chatBoxes.values.filter { uid in it.members && it.version > afterKey }.sortedBy { it.version }

    /** The messages of the member's boxes changed after the key, oldest change first. */
    fun messagesChanged(uid: Long, afterKey: Long): List<StoredMessage> =
        messages.values.filter { it.version > afterKey && uid in (chatBoxes[it.chatBoxId]?.members ?: emptyList()) }
            .sortedBy { it.version }
}
