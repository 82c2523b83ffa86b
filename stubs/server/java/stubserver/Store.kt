package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/** The lists the server answers with, read from data.json. */
class StubData(val json: JsonObject) {
    fun list(name: String): JsonArray = json.getAsJsonArray(name) ?: JsonArray()

    companion object {
        fun load(): StubData {
            val stream = StubData::class.java.getResourceAsStream("data.json")
                ?: throw IllegalStateException("stubserver/data.json is not on the class path")
            return StubData(JsonParser.parseString(stream.reader().readText()).asJsonObject)
        }
    }
}

/** A stored file: its bytes, its media id and the key it is served under. */
class StoredFile(val id: Long, val key: String, val bytes: ByteArray)

/** Everything the server keeps while it runs. */
class Store(val data: StubData) {
    val users = LinkedHashMap<Long, JsonObject>()
    val passwords = HashMap<String, Pair<String, Long>>()   // mobile -> (password, uid)
    val snsAccounts = HashMap<String, Long>()               // "type:token" -> uid
    val sessions = HashMap<String, Long>()
    val secrets = HashMap<Long, String>()
    val banned = HashSet<Long>()
    val uploadTokens = HashSet<String>()
    val files = LinkedHashMap<String, StoredFile>()
    /** Chat boxes and messages (see ChatState). */
    val chat = ChatState(this)
    private var nextId = 100000L

    init {
        for (item in data.list("accounts")) {
            val account = item.asJsonObject
            val user = account.getAsJsonObject("user").deepCopy()
            users[user.get("uid").asLong] = user
            passwords[account.get("mobile").asString] = account.get("password").asString to user.get("uid").asLong
            if (account.get("banned")?.asBoolean == true) banned.add(user.get("uid").asLong)
        }
        for (item in data.list("anchors")) {
            val user = item.asJsonObject.deepCopy()
            users[user.get("uid").asLong] = user
        }
    }

    fun newId(): Long = ++nextId

    fun user(uid: Long): JsonObject = users[uid] ?: throw ApiError(404, "User not found")

    /** A new account with only its id and code; the profile is filled later. */
    fun newUser(): JsonObject {
        val uid = newId()
        return JsonObject().apply {
            addProperty("uid", uid)
            addProperty("ucode", uid.toString())
            addProperty("nick_name", "")
            addProperty("gender", 0)
            addProperty("status", 0)
            users[uid] = this
        }
    }

    /** Opens a session for the user: the login answer (user, session, secret). */
    fun login(uid: Long): JsonObject {
        if (uid in banned) throw ApiError(9040, "This account has been suspended")
        val session = UUID.randomUUID().toString().replace("-", "")
        val secret = UUID.randomUUID().toString().replace("-", "")
        sessions[session] = uid
        secrets[uid] = secret
        return JsonObject().apply {
            add("user", user(uid))
            addProperty("session", session)
            addProperty("secret", secret)
        }
    }
}
