package stubserver

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

/** Uploads from the Qiniu stand-in (raw body, key and token in the query) and downloads. */
object FileRoutes {
    fun upload(server: StubServer, exchange: HttpExchange) {
        val query = StubServer.parseForm(exchange.requestURI.rawQuery ?: "")
        val bytes = exchange.requestBody.readBytes()
        val answer = JsonObject()
        val status = synchronized(server.store) {
            if (query["token"] !in server.store.uploadTokens) {
                answer.addProperty("error", "invalid upload token")
                401
            } else {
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

    fun download(server: StubServer, exchange: HttpExchange, key: String) {
        val file = synchronized(server.store) { server.store.files[key] }
        if (file == null) server.send(exchange, 404, ByteArray(0), "text/plain")
        else server.send(exchange, 200, file.bytes, "application/octet-stream")
    }
}
