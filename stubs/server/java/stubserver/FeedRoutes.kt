package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The feed: posts of anchors with priced media that a user unlocks with coins, and gift bullets. */
object FeedRoutes {
    fun install(server: StubServer) {
        server.route("feedx/feeds_recommend") { call ->
            val uid = call.uid
            val blocked = call.store.blocked(uid)
            call.paged(feeds(call.store).filter { it.get("uid").asLong !in blocked }.map { feed(call.store, it, uid) })
        }
        server.route("feedx/feeds_god") { call ->
            val uid = call.uid
            call.store.user(call.long("uid"))
            call.paged(feeds(call.store).filter { it.get("uid").asLong == call.long("uid") }.map { feed(call.store, it, uid) })
        }
        server.route("feedx/pay") { call ->
            val uid = call.uid
            val feed = feeds(call.store).firstOrNull { it.get("id").asLong == call.long("feed_id") } ?: throw ApiError(404, "Post not found")
            val file = feed.getAsJsonArray("files").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == call.long("file_id") }
                ?: throw ApiError(404, "Post not found")
            val price = file.get("price")?.asFloat ?: 0f
            val payers = call.store.feedPayers.getOrPut(call.long("file_id")) { HashSet() }
            val owner = feed.get("uid").asLong
            if (price > 0 && uid != owner && uid !in payers) {
                if (call.store.amount(uid, PayRoutes.COINS) < price) throw ApiError(10006, "Not enough coins")
                call.store.credit(uid, PayRoutes.COINS, -price, 2, "Unlocked a post")
                call.store.credit(owner, PayRoutes.EARNINGS, price, 2, "Post unlocked")
                payers.add(uid)
            }
            null
        }
        server.route("feedx/bullets") { call ->
            val uid = call.uid
            JsonObject().apply {
                add("bullets", JsonArray().apply {
                    call.store.data.list("bullets").map { it.asJsonObject }.forEach {
                        add(JsonObject().apply {
                            add("from", call.store.view(it.get("from").asLong, uid))
                            add("to", call.store.view(it.get("to").asLong, uid))
                            add("gift", call.store.gift(it.get("gift_id").asLong))
                        })
                    }
                })
            }
        }
    }

    /** data.json's posts, newest first. */
    private fun feeds(store: Store) = store.data.list("feeds").map { it.asJsonObject }.sortedByDescending { it.get("id").asLong }

    /** A post as [viewer] sees it: its author, and per medium how many paid and whether the viewer did. */
    private fun feed(store: Store, feed: JsonObject, viewer: Long) = JsonObject().apply {
        val id = feed.get("id").asLong
        val owner = feed.get("uid").asLong
        addProperty("id", id)
        add("user", store.view(owner, viewer))
        addProperty("text", feed.get("text")?.asString ?: "")
        add("files", JsonArray().apply {
            feed.getAsJsonArray("files").forEach { item ->
                val file = item.asJsonObject.deepCopy()
                val payers = store.feedPayers[file.get("id").asLong] ?: emptySet<Long>()
                file.addProperty("feedx_id", id)
                file.addProperty("file_paid_count", (file.get("file_paid_count")?.asInt ?: 0) + payers.size)
                file.addProperty("me_paid", if (viewer == owner || viewer in payers) 1 else 0)
                add(file)
            }
        })
    }
}
