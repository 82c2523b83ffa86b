package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/** Sign-in, the signed-in user, the config and upload tokens. */
object AccountRoutes {
    fun install(server: StubServer) {
        server.route("login") { call ->
            val (password, uid) = call.store.passwords[call.str("mobile")] ?: throw ApiError(10001, "Account does not exist")
            if (password != call.str("password")) throw ApiError(10002, "Wrong password")
            call.store.login(uid)
        }
        server.route("login/device") { call ->
            val key = "device:" + call.str("client_info")
            call.store.login(call.store.snsAccounts.getOrPut(key) { call.store.newUser().get("uid").asLong })
        }
        server.route("login/sns") { call ->
            if (call.str("access_token").isEmpty()) throw ApiError(10003, "Sign-in failed")
            val key = call.str("account_type") + ":" + call.str("access_token")
            call.store.login(call.store.snsAccounts.getOrPut(key) { call.store.newUser().get("uid").asLong })
        }
        server.route("logout") { call ->
            call.uid
            call.store.sessions.values.removeAll { it == call.uid }
            null
        }
        server.route("user_info") { call ->
            call.uid
            JsonObject().apply { add("user", call.store.view(call.long("uid"), call.uid)) }
        }
        server.route("config") { call ->
            JsonObject().apply {
                add("socket_addresses", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("host", "127.0.0.1")
                        addProperty("port", server.socket.port)
                    })
                })
                add("extensions", call.store.data.json.getAsJsonObject("extensions").deepCopy().apply {
                    if (runCatching { call.uid }.getOrNull() in call.store.uploadLog) addProperty("upload_log", true)
                })
            }
        }
        server.route("qiniu_token") { call ->
            call.uid
            JsonObject().apply {
                for (name in listOf("image_token", "video_token", "voice_token", "log_token")) {
                    val token = UUID.randomUUID().toString()
                    call.store.uploadTokens.add(token)
                    addProperty(name, token)
                }
                addProperty("expire_time", System.currentTimeMillis() + 3600_000)
            }
        }
    }
}
