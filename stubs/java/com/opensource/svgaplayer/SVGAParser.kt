// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): fetches an animation's file
// (HTTP GET, kept in SVGACache) on a worker thread and reports it on the main thread. init(context)
// must have been called once (the app's start does it); before that every decode reports an error.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    private var context: Context? = context?.applicationContext

    init {
        context?.let { SVGACache.onCreate(it) }
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        SVGACache.onCreate(context)
    }

    /**
     * Returns nothing here, while SVGAPlayer's decodeFromURL returns a function that cancels the
     * download, so a fetch started through this stub cannot be stopped.
     */
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        if (context == null) {
            mainHandler.post { callback?.onError() }
            return
        }
        executor.execute {
            try {
                val file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url))
                if (!file.exists()) download(url, file)
                val entity = SVGAVideoEntity(file)
                mainHandler.post {
                    callback?.onComplete(entity)
                    playCallback?.onPlay(listOf(file))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mainHandler.post { callback?.onError() }
            }
        }
    }

    private fun download(url: URL, file: File) {
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw java.io.IOException("HTTP " + connection.responseCode + " for " + url)
            }
            val temp = File(file.parentFile, file.name + ".part")
            connection.inputStream.use { input -> temp.outputStream().use { input.copyTo(it) } }
            temp.renameTo(file)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shareParser = SVGAParser(null)

        fun shareParser(): SVGAParser = shareParser
    }
}
