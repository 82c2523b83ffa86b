// Stand-in for the Qiniu upload SDK (not served): only the members the app calls. put() sends
// the file's bytes to the server stand-in (POST <upHost>/qiniu/upload?key=&token=) on a worker
// thread, reports progress, then hands the server's JSON answer to the completion handler.
package com.qiniu.android.storage

import com.qiniu.android.http.ResponseInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import org.json.JSONObject

class UploadManager(private val config: Configuration) {
    /**
     * The options' params, mimeType, checkCrc and cancellationSignal are ignored in this stub,
     * unlike the Qiniu SDK, which applies them to the upload.
     */
    fun put(file: File, key: String?, token: String?, handler: UpCompletionHandler, options: UploadOptions?) {
        worker.execute {
            var info: ResponseInfo
            var body: JSONObject? = null
            try {
                val bytes = file.readBytes()
                val url = URL(config.zone.upHost + "/qiniu/upload?key=" + URLEncoder.encode(key ?: "", "UTF-8") +
                    "&token=" + URLEncoder.encode(token ?: "", "UTF-8"))
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = config.connectTimeout * 1000
                connection.readTimeout = config.responseTimeout * 1000
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { out ->
                    val chunk = 64 * 1024
                    var sent = 0
                    while (sent < bytes.size) {
                        val n = minOf(chunk, bytes.size - sent)
                        out.write(bytes, sent, n)
                        sent += n
                        options?.progressHandler?.progress(key, sent.toDouble() / bytes.size)
                    }
                }
                val status = connection.responseCode
                val text = (if (status < 400) connection.inputStream else connection.errorStream)?.reader()?.readText() ?: ""
                val json = if (text.isNotEmpty()) JSONObject(text) else null
                info = if (status == 200) ResponseInfo(status, null) else ResponseInfo(status, json?.optString("error") ?: "upload failed: $status")
                if (status == 200) body = json
            } catch (e: Exception) {
                info = ResponseInfo(-1, e.toString())
            }
            // The handler is called on the upload thread here, while the Qiniu SDK calls it on the
            // main thread.
            handler.complete(key, info, body)
        }
    }

    private companion object {
        val worker = Executors.newCachedThreadPool { Thread(it, "qiniu-upload").apply { isDaemon = true } }
    }
}
