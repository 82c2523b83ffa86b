package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.Period
import java.util.UUID

/** The lists the server answers with, read from data.json. */
class StubData(val json: JsonObject) {
    fun list(name: String): JsonArray = json.getAsJsonArray(name) ?: JsonArray()

    /** The names data.json gives as "files/<name>" (pictures, gift animations, videos). */
    val media: Set<String> = Regex("\"files/([^\"]+)\"").findAll(json.toString()).map { it.groupValues[1] }.toSet()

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

/** One account record: account type 1 coins, 3 earnings; trans_type as in data.json's trans_types. */
class Trans(val id: Long, val uid: Long, val account: Int, val type: Long, val info: String, val amount: Float,
            val time: Long, val extend: JsonObject?)

/** An order for a pay option; paid once a receipt was submitted for it and it was checked. */
class PayOrder(val id: Long, val uid: Long, val option: JsonObject, val payMode: Int, val extra: String) {
    var receipt = ""
    var paid = false
}

/** A coupon given to a user (id = user_coupon_id). */
class UserCoupon(val id: Long, val couponId: Int, val amount: Int) {
    var received = false
}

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
    val follows = HashMap<Long, LinkedHashSet<Long>>()       // uid -> the uids they follow, in order
    val blocks = HashMap<Long, LinkedHashSet<Long>>()        // uid -> the uids they blocked
    val visitors = HashMap<Long, LinkedHashMap<Long, Long>>() // uid -> visitor uid -> last visit (ms)
    val wallets = HashMap<Long, HashMap<Int, Float>>()       // uid -> account type -> amount
    val trans = ArrayList<Trans>()
    val orders = LinkedHashMap<Long, PayOrder>()
    val receivedGifts = HashMap<Long, LinkedHashMap<Long, Int>>() // uid -> gift id -> count
    val feedPayers = HashMap<Long, HashSet<Long>>()          // feed file id -> uids who paid for it
    val adViews = HashMap<String, Int>()                     // "uid:today" -> rewarded views claimed
    val adTokens = HashMap<Long, String>()
    val returning = HashSet<Long>()                          // users offered the returning-user reward
    val uploadLog = HashSet<Long>()                          // users whose config asks for their log files
    val oldUserRewarded = HashSet<Long>()
    val coupons = HashMap<Long, MutableList<UserCoupon>>()
    val notifyRead = HashMap<Long, Long>()                   // uid -> newest system notice id listed
    val lotteryWins = HashMap<Long, HashSet<Long>>()         // uid -> lottery ids confirmed
    val ratings = HashMap<Long, Float>()
    val reports = ArrayList<JsonObject>()
    val startTime = System.currentTimeMillis()
    /** Chat boxes and messages (see ChatState). */
    val chat = ChatState(this)
    private var nextId = 100000L

    init {
        for (item in data.list("accounts")) {
            val account = item.asJsonObject
            val user = account.getAsJsonObject("user").deepCopy()
            takeSeeds(user)
            users[user.get("uid").asLong] = user
            passwords[account.get("mobile").asString] = account.get("password").asString to user.get("uid").asLong
            if (account.get("banned")?.asBoolean == true) banned.add(user.get("uid").asLong)
            if (account.get("returning")?.asBoolean == true) returning.add(user.get("uid").asLong)
            if (account.get("upload_log")?.asBoolean == true) uploadLog.add(user.get("uid").asLong)
        }
        for (item in data.list("anchors")) {
            val user = item.asJsonObject.deepCopy()
            takeSeeds(user)
            users[user.get("uid").asLong] = user
        }
    }

    /** Moves the seeded balance and received gifts of a data.json user into their own state. */
    private fun takeSeeds(user: JsonObject) {
        val uid = user.get("uid").asLong
        user.remove("balance")?.let { wallets.getOrPut(uid) { HashMap() }[1] = it.asFloat }
        user.remove("received_gifts")?.asJsonArray?.forEach {
            receivedGifts.getOrPut(uid) { LinkedHashMap() }[it.asJsonObject.get("gift_id").asLong] = it.asJsonObject.get("count").asInt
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
            add("user", view(uid, uid))
            addProperty("session", session)
            addProperty("secret", secret)
        }
    }

    fun following(uid: Long): LinkedHashSet<Long> = follows.getOrPut(uid) { LinkedHashSet() }
    fun blocked(uid: Long): LinkedHashSet<Long> = blocks.getOrPut(uid) { LinkedHashSet() }
    fun followers(uid: Long): List<Long> = follows.filterValues { uid in it }.keys.toList()

    fun amount(uid: Long, account: Int): Float = wallets[uid]?.get(account) ?: 0f

    /** Adds [amount] (negative to spend) to an account of the user and records it. */
    fun credit(uid: Long, account: Int, amount: Float, transType: Long, info: String, extend: JsonObject? = null) {
        val wallet = wallets.getOrPut(uid) { HashMap() }
        wallet[account] = (wallet[account] ?: 0f) + amount
        trans.add(Trans(newId(), uid, account, transType, info, amount, System.currentTimeMillis(), extend))
    }

    fun isVip(uid: Long): Boolean = (user(uid).get("vip_expire_time")?.asLong ?: 0) > System.currentTimeMillis()

    fun countryRegion(id: Long): JsonObject? =
        data.list("country_regions").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }

    /** The explore region of a user: the region_code of their country, or "". */
    fun regionOf(uid: Long): String =
        countryRegion(user(uid).get("country_region_id")?.asLong ?: 0)?.get("region_code")?.asString ?: ""

    fun gift(id: Long): JsonObject? = data.list("gift_types").flatMap { it.asJsonObject.getAsJsonArray("gifts") }
        .map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }

    /** An uploaded file by its media id. */
    fun file(id: Long): StoredFile = files.values.firstOrNull { it.id == id } ?: throw ApiError(404, "File not found")

    /** The gifts a user has received: [{icon, total_count}]. */
    fun giftsOf(uid: Long): JsonArray = JsonArray().apply {
        receivedGifts[uid]?.forEach { (giftId, count) ->
            add(JsonObject().apply {
                addProperty("icon", gift(giftId)?.get("icon")?.asString ?: "")
                addProperty("total_count", count)
            })
        }
    }

    /**
     * A user as [viewer] sees them: counts, whether the viewer follows or blocked them, VIP from the
     * expiry time, the balance only for themselves, received gifts, and extend (online state, age,
     * country).
     */
    fun view(uid: Long, viewer: Long): JsonObject {
        val user = user(uid).deepCopy()
        val followers = followers(uid).size
        user.addProperty("follow_count", following(uid).size)
        user.addProperty("follower_count", followers)
        user.addProperty("follow", if (uid in following(viewer)) 1 else 0)
        user.addProperty("buddy_blocked", if (uid in blocked(viewer)) 1 else 0)
        user.addProperty("vip", isVip(uid))
        if (uid == viewer) user.addProperty("balance", amount(uid, 1))
        user.add("gifts", giftsOf(uid))
        val birthday = user.get("birthday")?.asString ?: ""
        val age = runCatching { Period.between(LocalDate.parse(birthday), LocalDate.now()).years }.getOrDefault(0)
        val extend = user.getAsJsonObject("extend") ?: JsonObject()
        extend.add("online_status", JsonObject().apply {
            addProperty("online", uid in sessions.values || user.get("online")?.asBoolean == true)
            addProperty("on_call", false)
        })
        extend.add("profile", JsonObject().apply {
            addProperty("age", age)
            addProperty("followed_count", followers)
            countryRegion(user.get("country_region_id")?.asLong ?: 0)?.let { add("country_region", it) }
        })
        user.add("extend", extend)
        return user
    }
}
