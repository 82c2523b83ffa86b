package stubserver

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

/** Uploads from the Qiniu stand-in (raw body, key and token in the query) and downloads (stored files, then data.json's media). */
object FileRoutes {
    fun upload(server: StubServer, exchange: HttpExchange) {
        val query = StubServer.parseForm(exchange.requestURI.rawQuery ?: "")
        val bytes = exchange.requestBody.readBytes()
        val answer = JsonObject()
        val status = synchronized(server.store) {
            // Only membership among issued tokens is checked; Qiniu also verifies the token's
            // signature and deadline.
            if (query["token"] !in server.store.uploadTokens) {
                answer.addProperty("error", "invalid upload token")
                401
            } else {
                // A missing key becomes a random UUID; Qiniu by default keys the file by its
                // content hash.
                val key = query["key"]?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
                val file = StoredFile(server.store.newId(), key, bytes)
                server.store.files[key] = file
                answer.addProperty("code", 0)
                answer.addProperty("key", key)
                answer.add("data", JsonObject().apply {
                    addProperty("id", file.id)
                    addProperty("img", server.baseUrl + "files/" + key)
                })
                200
            }
        }
        server.send(exchange, status, answer.toString().toByteArray(), "application/json")
    }

    /** The placeholder (beside this file) served for each kind of media data.json names; its videos have none. */
    private val placeholders = mapOf("jpg" to "placeholder.png", "png" to "placeholder.png", "svga" to "placeholder.svga")

    fun download(server: StubServer, exchange: HttpExchange, key: String) {
        val bytes = synchronized(server.store) { server.store.files[key]?.bytes }
            ?: placeholders[key.substringAfterLast('.')]?.takeIf { key in server.store.data.media }
                ?.let { FileRoutes::class.java.getResourceAsStream(it)!!.readBytes() }
        if (bytes == null) server.send(exchange, 404, ByteArray(0), "text/plain")
        else server.send(exchange, 200, bytes, "application/octet-stream")
    }
}
