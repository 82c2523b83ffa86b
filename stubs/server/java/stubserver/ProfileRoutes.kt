package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.ByteBuffer
import java.time.LocalDate

/** The signed-in user's profile and their relations: follows, blocks, visitors, reports. */
object ProfileRoutes {
    fun install(server: StubServer) {
        server.route("user_info/fill") { call ->
            val user = call.store.user(call.uid)
            // a skipped nickname leaves the name as it was
            val name = call.str("nick_name").trim()
            if (call.int("gender") !in 0..2) throw ApiError(10004, "Invalid gender")
            if (name.isNotEmpty()) user.addProperty("nick_name", name)
            user.addProperty("gender", call.int("gender"))
            user.addProperty("birthday", birthday(call.str("birthday")))
            if (call.long("avatar_id") > 0) {
                val file = call.store.file(call.long("avatar_id"))
                user.addProperty("avatar_id", file.id)
                user.addProperty("avatar_url", "files/" + file.key)
            }
            user.addProperty("status", 1)
            JsonObject().apply { add("user", call.store.view(call.uid, call.uid)) }
        }
        server.route("profile/edit") { call ->
            val user = call.store.user(call.uid)
            call.params["nick_name"]?.let {
                if (it.isBlank()) throw ApiError(10004, "Please enter a nickname")
                user.addProperty("nick_name", it.trim())
            }
            call.params["signature"]?.let { user.addProperty("signature", it) }
            call.params["birthday"]?.let { user.addProperty("birthday", birthday(it)) }
            call.params["voice_id"]?.let {
                val file = call.store.file(call.long("voice_id"))
                user.add("voice", JsonObject().apply {
                    addProperty("id", file.id)
                    addProperty("voice_url", "files/" + file.key)
                    addProperty("duration", seconds(file.bytes))
                })
            }
            call.params["pic_videos"]?.let { setMedia(call.store, user, it) }
            JsonObject().apply { add("user", call.store.view(call.uid, call.uid)) }
        }
        server.route("profile/edit_figure") { call ->
            val user = call.store.user(call.uid)
            for (name in listOf("height", "weight")) {
                val value = call.params[name] ?: continue
                user.addProperty(name, value.toIntOrNull()?.takeIf { it > 0 } ?: throw ApiError(10004, "Invalid $name"))
            }
            JsonObject().apply { add("user", call.store.view(call.uid, call.uid)) }
        }
        server.route("profile/update_gender") { call ->
            val user = call.store.user(call.uid)
            if ((user.get("gender")?.asInt ?: 0) != 0) throw ApiError(10012, "Gender can't be changed")
            if (call.int("gender") !in 1..2) throw ApiError(10004, "Invalid gender")
            user.addProperty("gender", call.int("gender"))
            JsonObject().apply { add("user", call.store.view(call.uid, call.uid)) }
        }
        server.route("profile/update_country") { call ->
            val user = call.store.user(call.uid)
            call.store.countryRegion(call.long("country_region_id")) ?: throw ApiError(404, "Country not found")
            user.addProperty("country_region_id", call.long("country_region_id"))
            JsonObject().apply { add("user", call.store.view(call.uid, call.uid)) }
        }
        server.route("profile/country_regions") { call ->
            call.uid
            JsonObject().apply { add("regions", call.store.data.list("country_regions")) }
        }
        server.route("profile/pic_video_list") { call ->
            JsonObject().apply { add("pic_video_list", call.store.user(call.uid).get("user_medias") ?: JsonArray()) }
        }
        server.route("profile/random_avatars") { call ->
            call.uid
            JsonObject().apply { add("avatars", call.store.data.list("random_avatars")) }
        }
        server.route("profile/update_ad_info") { call ->
            call.uid
            null
        }
        server.route("profile/update_no_disturb") { call ->
            if (call.int("no_disturb") !in 0..1) throw ApiError(10004, "Invalid value")
            call.store.user(call.uid).addProperty("no_disturb", call.int("no_disturb"))
            JsonObject().apply { addProperty("no_disturb", call.int("no_disturb")) }
        }
        server.route("user_info/followers") { call ->
            val uid = call.long("uid").takeIf { it > 0 } ?: call.uid
            call.paged(call.store.followers(uid).reversed().map { call.store.view(it, call.uid) })
        }
        server.route("user_info/follows") { call ->
            val uid = call.long("uid").takeIf { it > 0 } ?: call.uid
            call.paged(call.store.following(uid).reversed().map { call.store.view(it, call.uid) })
        }
        server.route("follow/yes") { call ->
            val target = call.long("target_uid")
            call.store.user(target)
            if (target == call.uid) throw ApiError(10005, "You can't follow yourself")
            call.store.following(call.uid).add(target)
            JsonObject().apply { addProperty("follow", 1) }
        }
        server.route("follow/no") { call ->
            call.store.following(call.uid).remove(call.long("target_uid"))
            JsonObject().apply { addProperty("follow", 0) }
        }
        server.route("user_skill/discover_detail") { call ->
            val uid = call.long("uid")
            val user = call.store.view(uid, call.uid)
            if (uid != call.uid) call.store.visitors.getOrPut(uid) { LinkedHashMap() }.apply {
                remove(call.uid)
                put(call.uid, System.currentTimeMillis())
            }
            JsonObject().apply {
                add("discover_detail", JsonObject().apply {
                    add("user", user)
                    add("pic_video_list", user.get("user_medias") ?: JsonArray())
                })
            }
        }
        server.route("profile/list_guest") { call ->
            val visits = call.store.visitors[call.uid] ?: LinkedHashMap()
            call.paged(visits.entries.reversed().map { (uid, time) ->
                JsonObject().apply {
                    add("user", call.store.view(uid, call.uid))
                    addProperty("visit_time", time)
                }
            })
        }
        server.route("profile/to_black") { call ->
            val target = call.long("target_uid")
            call.store.user(target)
            if (target == call.uid) throw ApiError(10005, "You can't block yourself")
            call.store.blocked(call.uid).add(target)
            call.store.following(call.uid).remove(target)
            JsonObject().apply { addProperty("buddy_blocked", 1) }
        }
        server.route("profile/remove_black") { call ->
            call.store.blocked(call.uid).remove(call.long("target_uid"))
            JsonObject().apply { addProperty("buddy_blocked", 0) }
        }
        server.route("profile/black_list") { call ->
            call.paged(call.store.blocked(call.uid).reversed().map { call.store.view(it, call.uid) })
        }
        server.route("profile/rate_app") { call ->
            val score = call.params["score"]?.toFloatOrNull()
            if (score != null) call.store.ratings[call.uid] = score
            null
        }
        server.route("profile/close") { call ->
            val uid = call.uid
            call.store.sessions.values.removeAll { it == uid }
            call.store.passwords.values.removeAll { it.second == uid }
            call.store.snsAccounts.values.removeAll { it == uid }
            call.store.user(uid).addProperty("status", 2)
            null
        }
        server.route("report_spam") { call ->
            call.store.user(call.long("target_uid"))
            call.store.reports.add(JsonObject().apply {
                addProperty("from", call.uid)
                addProperty("target_uid", call.long("target_uid"))
                addProperty("type", call.int("type"))
                addProperty("reason", call.str("reason"))
            })
            null
        }
    }

    private fun birthday(value: String): String {
        runCatching { LocalDate.parse(value) }.getOrNull()?.takeIf { it.isBefore(LocalDate.now()) }
            ?: throw ApiError(10004, "Invalid birthday")
        return value
    }

    /** The length in whole seconds an MPEG-4 file's movie header (moov/mvhd) gives; 0 for a file without one. */
    private fun seconds(bytes: ByteArray): Int = runCatching {
        val buffer = ByteBuffer.wrap(bytes)
        var pos = 0
        var end = bytes.size
        while (pos + 8 <= end) {
            val size = buffer.getInt(pos)
            val type = String(bytes, pos + 4, 4, Charsets.ISO_8859_1)
            if (type == "mvhd") {
                val v1 = bytes[pos + 8].toInt() == 1
                val scale = buffer.getInt(pos + if (v1) 28 else 20)
                val length = if (v1) buffer.getLong(pos + 32) else buffer.getInt(pos + 24).toLong() and 0xffffffffL
                return@runCatching (length / scale).toInt()
            }
            if (size < 8) break
            if (type == "moov") end = pos + size
            pos += if (type == "moov") 8 else size
        }
        0
    }.getOrDefault(0)

    /** pic_videos: a JSON list of {id, type} (1 image, 2 video) naming uploaded files; the first image is the head. */
    private fun setMedia(store: Store, user: JsonObject, json: String) {
        val items: List<JsonElement> = runCatching { JsonParser.parseString(json).asJsonArray.toList() }.getOrNull()
            ?: throw ApiError(10004, "Invalid media list")
        val medias = JsonArray()
        for (item in items) {
            val id = item.asJsonObject.get("id")?.asLong ?: 0
            val type = item.asJsonObject.get("type")?.asInt ?: 0
            val url = "files/" + store.file(id).key
            medias.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("type", type)
                when (type) {
                    1 -> add("image", JsonObject().apply {
                        addProperty("id", id)
                        addProperty("img_url", url)
                        addProperty("width", 0)
                        addProperty("height", 0)
                    })
                    2 -> add("video", JsonObject().apply {
                        addProperty("video_url", url)
                        addProperty("cover_url", url)
                        addProperty("width", 0)
                        addProperty("height", 0)
                        addProperty("duration", 0)
                    })
                    else -> throw ApiError(10004, "Invalid media type")
                }
            })
        }
        val head = medias.map { it.asJsonObject }.firstOrNull { it.get("type").asInt == 1 }
        head?.addProperty("head", 1)
        medias.forEach { if (it !== head) it.asJsonObject.addProperty("head", 0) }
        user.add("user_medias", medias)
        if (head != null) {
            user.addProperty("avatar_id", head.get("id").asLong)
            user.addProperty("avatar_url", head.getAsJsonObject("image").get("img_url").asString)
        }
    }
}
