// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): the file cache of downloaded
// animations, under the app's cache folder.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.net.URL
import java.security.MessageDigest

object SVGACache {
    private var cacheDir: File? = null

    fun onCreate(context: Context) {
        cacheDir = File(context.cacheDir, "svga").apply { mkdirs() }
    }

    /** Whether the animation stored under this key is in the cache. */
    fun isCached(cacheKey: String): Boolean = cacheDir != null && buildSvgaFile(cacheKey).exists()

    fun buildCacheKey(url: URL): String = buildCacheKey(url.toString())

    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun buildSvgaFile(cacheKey: String): File = File(cacheDir, "$cacheKey.svga")
}
