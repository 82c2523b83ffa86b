// Stand-in for the app's backend (the real server can't be had here): one program on this
// machine answering the HTTP API (form-encoded POSTs, {"code":0,"msg":"","data":...}) and the IM
// socket (SocketServer) from the request and its in-memory state, with its lists (and the plain
// pages/*.html the settings screen opens) taken from data.json beside this file; paths "files/..."
// and "pages/..." in answers become full URLs of this server.
// Start it alone with the README's command; tests start it in-process on a free loopback port.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** An answer with a non-zero code and the server's message. */
class ApiError(val code: Int, message: String) : Exception(message)

/** One HTTP request: its form fields and the signed-in user, if any. */
class Call(val server: StubServer, val params: Map<String, String>, private val session: String?) {
    val store get() = server.store

    fun str(name: String): String = params[name] ?: ""
    fun long(name: String): Long = params[name]?.toLongOrNull() ?: 0
    fun int(name: String): Int = params[name]?.toIntOrNull() ?: 0

    /** One page of [items] by the page (from 1) and page_size fields: {records, has_more, page, total}. */
    fun paged(items: List<JsonElement>): JsonObject {
        val page = params["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val size = params["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val from = minOf((page - 1) * size, items.size)
        val to = minOf(from + size, items.size)
        return JsonObject().apply {
            add("records", JsonArray().apply { items.subList(from, to).forEach { add(it) } })
            addProperty("has_more", to < items.size)
            addProperty("page", page)
            addProperty("total", items.size)
        }
    }

    /** The signed-in user's id; a request without a valid session is refused. */
    val uid: Long
        get() = store.sessions[session ?: ""] ?: throw ApiError(SESSION_INVALID, "Please sign in again")

    companion object {
        const val SESSION_INVALID = 401
    }
}

class StubServer(val store: Store = Store(StubData.load())) {
    private val routes = HashMap<String, (Call) -> Any?>()
    private var http: HttpServer? = null
    val gson = Gson()
    /** The IM socket; its address is in the config endpoint's socket_addresses. */
    val socket = SocketServer(this)

    val httpPort: Int get() = http!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$httpPort/"

    init {
        AccountRoutes.install(this)
        ProfileRoutes.install(this)
        HomeRoutes.install(this)
        PayRoutes.install(this)
        FeedRoutes.install(this)
        ChatRoutes.install(this)
    }

    /** Adds the handler of one endpoint; its result becomes the answer's data. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }


    fun start(httpPort: Int = 0, socketPort: Int = 0): StubServer {
        socket.start(socketPort)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0)
        server.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        socket.stop()
        http?.stop(0)
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        when {
            path.startsWith("files/") -> FileRoutes.download(this, exchange, path.removePrefix("files/"))
            path == "qiniu/upload" -> FileRoutes.upload(this, exchange)
            path.startsWith("pages/") -> {
                val page = store.data.json.getAsJsonObject("pages").get(path.removePrefix("pages/"))?.asString
                if (page == null) send(exchange, 404, ByteArray(0), "text/plain")
                else send(exchange, 200, page.toByteArray(), "text/html; charset=utf-8")
            }
            else -> {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val call = Call(this, parseForm(body), exchange.requestHeaders.getFirst("session"))
                val answer = JsonObject()
                try {
                    val handler = routes[path] ?: throw ApiError(404, "Unknown endpoint $path")
                    val data = synchronized(store) {
                        handler(call).let { absolute(if (it is JsonElement) it else if (it == null) JsonNull.INSTANCE else gson.toJsonTree(it)) }
                    }
                    answer.addProperty("code", 0)
                    answer.addProperty("msg", "")
                    answer.add("data", data)
                } catch (e: ApiError) {
                    answer.addProperty("code", e.code)
                    answer.addProperty("msg", e.message)
                }
                send(exchange, 200, answer.toString().toByteArray(), "application/json")
            }
        }
    }

    /** A copy of an answer with the server's own paths ("files/...", "pages/...") made full URLs. */
    private fun absolute(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, absolute(v)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(absolute(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString -> JsonPrimitive(url(e.asString))
        else -> e
    }

    /** The server's own path ("files/...", "pages/...") as a full URL; other texts as they are. */
    fun url(path: String): String = if (path.startsWith("files/") || path.startsWith("pages/")) baseUrl + path else path

    fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** Starts the server alone: `[httpPort [socketPort]]`, 8080 and 8081 by default. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.toInt() ?: 8081)
            println("stub server: ${server.baseUrl}, socket 127.0.0.1:${server.socket.port}")
            Thread.currentThread().join()
        }
    }
}
