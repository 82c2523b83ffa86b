package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Wallet, pay options and orders, and the free coins (rewarded ads, returning-user reward,
 * coupons). An order is paid only once a receipt was submitted for it (pay/update_receipt, or the
 * receipt_info of pay/check); pay/check and pay/batch_check then credit its coins or VIP days once.
 * A pay mode with a "url" is paid on that page (pay/order answers its pay_url).
 */
object PayRoutes {
    const val COINS = 1
    const val EARNINGS = 3
    const val VIP = 9

    fun install(server: StubServer) {
        server.route("wallet/account") { call ->
            val type = call.int("type")
            if (type != COINS && type != EARNINGS) throw ApiError(10004, "Unknown account")
            JsonObject().apply { add("account", account(call.store, call.uid, type)) }
        }
        server.route("wallet/accounts") { call ->
            val uid = call.uid
            JsonObject().apply {
                add("accounts", JsonArray().apply {
                    add(account(call.store, uid, COINS))
                    add(account(call.store, uid, EARNINGS))
                })
            }
        }
        server.route("wallet/bill") { call -> records(call, false) }
        server.route("wallet/revenue") { call -> records(call, true) }
        server.route("pay/options") { call ->
            call.uid
            JsonObject().apply {
                add("options", JsonArray().apply { options(call.store).filter { it.get("account_type").asLong == call.long("account_type") }.forEach { add(it) } })
            }
        }
        server.route("pay/all_options") { call ->
            call.uid
            JsonObject().apply {
                add("vip", JsonArray().apply { options(call.store).filter { it.get("account_type").asInt == VIP }.forEach { add(it) } })
                add("popup", JsonArray().apply { options(call.store).filter { it.get("account_type").asInt == COINS }.forEach { add(it) } })
            }
        }
        server.route("pay/option_detail") { call ->
            call.uid
            val option = option(call.store, call.long("option_id"))
            JsonObject().apply {
                add("option", option)
                add("pay_modes", JsonArray().apply {
                    call.store.data.list("pay_modes").forEach { mode ->
                        add(mode.asJsonObject.deepCopy().apply { add("convert_price", option.get("convert_price")) })
                    }
                })
            }
        }
        server.route("pay/order") { call ->
            val uid = call.uid
            val mode = call.store.data.list("pay_modes").firstOrNull { it.asJsonObject.get("pay_mode").asInt == call.int("pay_mode") }
                ?: throw ApiError(10004, "Pay mode not supported")
            val option = option(call.store, call.long("option_id"))
            val order = PayOrder(call.store.newId(), uid, option, call.int("pay_mode"), call.str("extra"))
            call.store.orders[order.id] = order
            JsonObject().apply {
                add("order", JsonObject().apply {
                    addProperty("google_prod_id", option.get("google_prod_id").asString)
                    addProperty("order_id", order.id.toString())
                    mode.asJsonObject.get("url")?.let { addProperty("pay_url", it.asString + "?order_id=" + order.id) }
                })
            }
        }
        server.route("pay/update_receipt") { call ->
            order(call, call.str("order_id")).receipt = call.str("receipt_info")
            null
        }
        server.route("pay/check") { call ->
            val order = order(call, call.str("order_id"))
            if (call.str("receipt_info").isNotEmpty()) order.receipt = call.str("receipt_info")
            settle(call.store, order)
            JsonObject().apply {
                addProperty("result", if (order.paid) "1" else "0")
                addProperty("order", info(order).toString())
            }
        }
        server.route("pay/batch_check") { call ->
            val uid = call.uid
            val items = runCatching { JsonParser.parseString(call.str("orders")).asJsonArray.toList() }.getOrNull()
                ?: throw ApiError(10004, "Invalid order list")
            JsonObject().apply {
                add("orders", JsonArray().apply {
                    for (item in items) {
                        val order = call.store.orders[item.asJsonObject.get("id")?.asLong ?: 0]?.takeIf { it.uid == uid }
                        if (order != null) settle(call.store, order)
                        add(JsonObject().apply {
                            addProperty("result", if (order?.paid == true) 1 else 0)
                            if (order != null) add("order", info(order))
                        })
                    }
                })
            }
        }
        server.route("see_ad/check") { call ->
            if (call.str("today").isEmpty()) throw ApiError(10004, "Invalid date")
            JsonObject().apply { add("see_ad", seeAd(call)) }
        }
        server.route("see_ad/get_reward") { call ->
            val uid = call.uid
            if (call.str("token").isEmpty() || call.store.adTokens[uid] != call.str("token")) throw ApiError(10008, "Invalid ad token")
            val settings = call.store.data.json.getAsJsonObject("see_ad")
            val key = uid.toString() + ":" + call.str("today")
            val views = call.store.adViews[key] ?: 0
            if (views >= settings.get("daily_times").asInt) throw ApiError(10007, "No rewarded videos left today")
            call.store.adViews[key] = views + 1
            call.store.credit(uid, COINS, settings.get("reward_coins").asFloat, 3, "Rewarded video")
            JsonObject().apply { add("see_ad", seeAd(call)) }
        }
        server.route("old_user_reward/check") { call ->
            val uid = call.uid
            JsonObject().apply { if (uid in call.store.returning && uid !in call.store.oldUserRewarded) add("gold_award", award(call.store, uid)) }
        }
        server.route("old_user_reward/get_reward") { call ->
            val uid = call.uid
            if (uid !in call.store.returning) throw ApiError(10012, "No reward for this account")
            if (uid in call.store.oldUserRewarded) throw ApiError(10011, "Reward already claimed")
            val award = award(call.store, uid)
            call.store.oldUserRewarded.add(uid)
            call.store.credit(uid, COINS, award.get("reward_coins").asFloat, 3, "Welcome back reward")
            JsonObject().apply { add("gold_award", award) }
        }
        server.route("profile/coupons") { call ->
            JsonObject().apply { add("coupons", coupons(call.store, call.uid, call.int("coupon_id"))) }
        }
        server.route("profile/receive_coupon") { call ->
            val coupon = userCoupons(call.store, call.uid).firstOrNull { it.id == call.long("user_coupon_id") && !it.received }
                ?: throw ApiError(10009, "Coupon not available")
            coupon.received = true
            JsonObject().apply { add("coupons", coupons(call.store, call.uid, coupon.couponId)) }
        }
    }

    private fun account(store: Store, uid: Long, type: Int) = JsonObject().apply {
        addProperty("type", type)
        addProperty("amount", store.amount(uid, type))
    }

    private fun options(store: Store) = store.data.list("pay_options").map { it.asJsonObject }

    private fun option(store: Store, id: Long) =
        options(store).firstOrNull { it.get("id").asLong == id } ?: throw ApiError(404, "Pay option not found")

    private fun order(call: Call, id: String): PayOrder =
        call.store.orders[id.toLongOrNull() ?: 0]?.takeIf { it.uid == call.uid } ?: throw ApiError(404, "Order not found")

    /** Pays an order that has a receipt: its coins, or its VIP days added to the VIP time left. */
    private fun settle(store: Store, order: PayOrder) {
        if (order.paid || order.receipt.isEmpty()) return
        order.paid = true
        val value = order.option.get("value").asFloat
        if (order.option.get("account_type").asInt == VIP) {
            val user = store.user(order.uid)
            val from = maxOf(System.currentTimeMillis(), user.get("vip_expire_time")?.asLong ?: 0)
            user.addProperty("vip_expire_time", from + (value * 86_400_000L).toLong())
        } else {
            store.credit(order.uid, COINS, value, 1, "Recharge: " + order.option.get("name").asString)
        }
    }

    private fun info(order: PayOrder) = JsonObject().apply {
        addProperty("id", order.id)
        addProperty("account_type", order.option.get("account_type").asInt)
        addProperty("base_total_price", order.option.get("price").asDouble)
        addProperty("base_currency", "USD")
    }

    /** Account records by account_type, trans_type (0 all), month (yyyy-MM), newest first below max_id. */
    private fun records(call: Call, revenue: Boolean): JsonObject {
        val uid = call.uid
        val month = SimpleDateFormat("yyyy-MM", Locale.US)
        val count = call.int("count").takeIf { it > 0 } ?: 20
        val records = call.store.trans.filter {
            it.uid == uid && it.account == call.int("account_type") &&
                (call.long("trans_type") <= 0 || it.type == call.long("trans_type")) &&
                (call.str("month").isEmpty() || month.format(Date(it.time)) == call.str("month")) &&
                (call.long("max_id") <= 0 || it.id < call.long("max_id")) && (!revenue || it.amount > 0)
        }.sortedByDescending { it.id }.take(count)
        return JsonObject().apply {
            add("records", JsonArray().apply {
                records.forEach {
                    add(JsonObject().apply {
                        addProperty("id", it.id)
                        addProperty("info", it.info)
                        addProperty("amount", it.amount)
                        addProperty("create_time", it.time)
                        add("extend", it.extend ?: JsonObject())
                    })
                }
            })
            add("trans_types", call.store.data.list("trans_types"))
        }
    }

    /** The rewarded-ad state of today: views left, coins per view and a new token for the next claim. */
    private fun seeAd(call: Call): JsonObject {
        val settings = call.store.data.json.getAsJsonObject("see_ad")
        val token = UUID.randomUUID().toString()
        call.store.adTokens[call.uid] = token
        return JsonObject().apply {
            addProperty("remain_times", settings.get("daily_times").asInt - (call.store.adViews[call.uid.toString() + ":" + call.str("today")] ?: 0))
            addProperty("reward_coins", settings.get("reward_coins").asInt)
            addProperty("token", token)
        }
    }

    private fun award(store: Store, uid: Long) = JsonObject().apply {
        add("users", JsonArray().apply { store.data.list("anchors").take(3).forEach { add(store.view(it.asJsonObject.get("uid").asLong, uid)) } })
        addProperty("balance_before", store.amount(uid, COINS).toInt())
        addProperty("reward_coins", store.data.json.getAsJsonObject("old_user_reward").get("reward_coins").asInt)
    }

    /** The coupons of a user, given out from data.json's list on first use. */
    private fun userCoupons(store: Store, uid: Long) = store.coupons.getOrPut(uid) {
        store.data.list("coupons").map {
            UserCoupon(store.newId(), it.asJsonObject.get("coupon_id").asInt, it.asJsonObject.get("diamond_amount").asInt)
        }.toMutableList()
    }

    private fun coupons(store: Store, uid: Long, couponId: Int) = JsonArray().apply {
        userCoupons(store, uid).filter { it.couponId == couponId && !it.received }.forEach {
            add(JsonObject().apply {
                addProperty("id", it.id)
                addProperty("diamond_amount", it.amount)
            })
        }
    }
}
