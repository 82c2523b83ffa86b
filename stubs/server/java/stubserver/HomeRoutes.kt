package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The home tabs: anchors by region, banners, system notices, operational activities, gifts. */
object HomeRoutes {
    fun install(server: StubServer) {
        server.route("configs/detail") { call ->
            call.uid
            call.store.data.json.getAsJsonObject("configs").get(call.str("name")) ?: throw ApiError(404, "Config not found")
        }
        server.route("webcasters/list_regions") { call ->
            call.uid
            JsonObject().apply { add("regions", call.store.data.list("regions")) }
        }
        server.route("webcasters/explore") { call ->
            val regions = call.str("regions").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            call.paged(anchors(call).filter { regions.isEmpty() || call.store.regionOf(it) in regions }.map {
                JsonObject().apply {
                    addProperty("type", 1)
                    add("user", call.store.view(it, call.uid))
                }
            })
        }
        server.route("webcasters/feature_users") { call ->
            val after = call.params["feature_id"]?.toLongOrNull() ?: 0
            call.paged(anchors(call).filter { it > after && call.store.user(it).get("featured")?.asBoolean == true }
                .map { call.store.view(it, call.uid) })
        }
        server.route("webcasters/like") { call ->
            val anchors = anchors(call)
            call.paged(call.store.following(call.uid).reversed().filter { it in anchors }.map { call.store.view(it, call.uid) })
        }
        server.route("sys_notify/list") { call ->
            val uid = call.uid
            val notices = call.store.data.list("sys_notifies").map { it.asJsonObject }.sortedByDescending { id(it) }
            val size = call.params["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val answer = when {
                call.params.containsKey("max_id") -> slice(notices.filter { id(it) < call.long("max_id") }, size)
                call.params.containsKey("min_id") -> slice(notices.filter { id(it) > call.long("min_id") }, size)
                else -> call.paged(notices.map { wrap(it) })
            }
            val newest = notices.firstOrNull()?.let { id(it) } ?: 0
            call.store.notifyRead[uid] = maxOf(call.store.notifyRead[uid] ?: 0, newest)
            answer
        }
        server.route("sys_notify/latest_info") { call ->
            val read = call.store.notifyRead[call.uid] ?: 0
            val notices = call.store.data.list("sys_notifies").map { it.asJsonObject }.sortedByDescending { id(it) }
            val newest = notices.firstOrNull()
            JsonObject().apply {
                addProperty("title", "Notifications")
                addProperty("show_title", newest?.get("content")?.asString ?: "")
                addProperty("unread_count", notices.count { id(it) > read })
                addProperty("update_time", newest?.get("publish_time")?.asLong ?: 0)
                newest?.let { add("sys_notify", it) }
            }
        }
        server.route("operational_activity/list") { call ->
            val uid = call.uid
            val activities = JsonArray()
            val lottery = call.store.data.json.getAsJsonObject("lottery")
            val remain = call.store.startTime + lottery.get("display_seconds").asLong * 1000 - System.currentTimeMillis()
            if (remain > 0) activities.add(JsonObject().apply {
                addProperty("type", 1)
                add("lottery", JsonObject().apply {
                    addProperty("id", lottery.get("id").asLong)
                    addProperty("participated", lottery.get("id").asLong in (call.store.lotteryWins[uid] ?: emptySet<Long>()))
                    addProperty("remain_display_time", remain)
                    addProperty("won_result_id", lottery.getAsJsonObject("prize").get("id").asLong)
                    addProperty("won_result_name", lottery.getAsJsonObject("prize").get("name").asString)
                })
            })
            val firstCharge = call.store.data.json.getAsJsonObject("first_charge")
            if (call.store.orders.values.none { it.uid == uid && it.paid }) activities.add(JsonObject().apply {
                addProperty("type", 2)
                add("first_charge", JsonObject().apply {
                    add("option", call.store.data.list("pay_options").first { it.asJsonObject.get("id").asLong == firstCharge.get("option_id").asLong })
                    addProperty("count_down", maxOf(0, call.store.startTime + firstCharge.get("display_seconds").asLong * 1000 - System.currentTimeMillis()))
                })
            })
            JsonObject().apply { add("activities", activities) }
        }
        server.route("activities/latest") { call ->
            call.uid
            call.store.data.json.getAsJsonObject("latest_activity")
        }
        server.route("lottery/confirmUserWonItem") { call ->
            val lottery = call.store.data.json.getAsJsonObject("lottery")
            if (call.long("activity_id") != lottery.get("id").asLong) throw ApiError(404, "Activity not found")
            if (call.long("won_result_id") != lottery.getAsJsonObject("prize").get("id").asLong) throw ApiError(10004, "Invalid prize")
            call.store.lotteryWins.getOrPut(call.uid) { HashSet() }.add(call.long("activity_id"))
            null
        }
        server.route("live/gifts") { call ->
            call.uid
            JsonObject().apply { add("types", call.store.data.list("gift_types")) }
        }
    }

    /** The anchors the signed-in user may see: all of data.json's but those they blocked. */
    private fun anchors(call: Call): List<Long> {
        val blocked = call.store.blocked(call.uid)
        return call.store.data.list("anchors").map { it.asJsonObject.get("uid").asLong }.filter { it !in blocked }
    }

    private fun id(notice: JsonObject) = notice.get("notify_id").asLong

    private fun wrap(notice: JsonObject): JsonElement = JsonObject().apply { add("sys_notify", notice) }

    private fun slice(notices: List<JsonObject>, size: Int) = JsonObject().apply {
        add("records", JsonArray().apply { notices.take(size).forEach { add(wrap(it)) } })
        addProperty("has_more", notices.size > size)
        addProperty("page", 1)
        addProperty("total", notices.size)
    }
}
