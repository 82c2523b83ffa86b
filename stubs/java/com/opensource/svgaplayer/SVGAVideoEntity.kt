// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): a downloaded animation. Only its
// frame count and frame rate are read (from the 2.x format: zlib-compressed protobuf whose field
// 2 holds fps as field 3 and frames as field 4); nothing is drawn. Other files give 0 frames.
package com.opensource.svgaplayer

import java.io.File
import java.util.zip.Inflater

class SVGAVideoEntity internal constructor(file: File) {
    var FPS = 15
        private set
    var frames = 0
        private set

    init {
        try {
            val params = findField(inflate(file.readBytes()), 2)
            if (params != null) {
                readVarintField(params, 3)?.let { if (it > 0) FPS = it.toInt() }
                readVarintField(params, 4)?.let { frames = it.toInt() }
            }
        } catch (e: Exception) {
            // A file that cannot be read, inflated or walked still yields an entity here, with 0
            // frames, so decodeFromURL reports it through onComplete; SVGAPlayer's parser reports
            // a file it cannot parse through onError instead.
            frames = 0
        }
    }

    private fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = java.io.ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!inflater.finished()) {
            val n = inflater.inflate(buffer)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buffer, 0, n)
        }
        inflater.end()
        return out.toByteArray()
    }

    /** Walks protobuf fields; [onField] gets number, wire type and the value's position. */
    private fun walk(bytes: ByteArray, onField: (Int, Int, Int) -> Boolean) {
        var pos = 0
        while (pos < bytes.size) {
            val (tag, afterTag) = varint(bytes, pos)
            val field = (tag ushr 3).toInt()
            val wireType = (tag and 7).toInt()
            if (onField(field, wireType, afterTag)) return
            pos = when (wireType) {
                0 -> varint(bytes, afterTag).second
                1 -> afterTag + 8
                2 -> varint(bytes, afterTag).let { (length, start) -> start + length.toInt() }
                5 -> afterTag + 4
                else -> return
            }
        }
    }

    private fun findField(bytes: ByteArray, number: Int): ByteArray? {
        var found: ByteArray? = null
        walk(bytes) { field, wireType, pos ->
            if (field == number && wireType == 2) {
                val (length, start) = varint(bytes, pos)
                found = bytes.copyOfRange(start, start + length.toInt())
                true
            } else false
        }
        return found
    }

    private fun readVarintField(bytes: ByteArray, number: Int): Long? {
        var found: Long? = null
        walk(bytes) { field, wireType, pos ->
            if (field == number && wireType == 0) {
                found = varint(bytes, pos).first
                true
            } else false
        }
        return found
    }

    private fun varint(bytes: ByteArray, start: Int): Pair<Long, Int> {
        var result = 0L
        var shift = 0
        var pos = start
        while (true) {
            val b = bytes[pos++].toInt()
            result = result or ((b and 0x7f).toLong() shl shift)
            if (b and 0x80 == 0) return result to pos
            shift += 7
        }
    }
}
