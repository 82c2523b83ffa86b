/*
 * build() throws IllegalArgumentException when no writer was set. Each log call makes one line and
 * passes it with its level to the writer, which posts it to its handler's thread.
 */
package logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One CSV line per log call: time in millis, readable date, level, tag, message; handed to a
 * [HandlerLogWriter].
 */
class CsvLogFormat private constructor(builder: Builder) : LogFormat {
    private val writer: HandlerLogWriter = requireNotNull(builder.writer) { "logWriter is required" }
    private val tag = builder.tag
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US)

    override fun log(level: Int, tag: String?, message: String) {
        // One Date feeds both time columns, so the millis and the readable date always agree.
        val now = Date()
        val fullTag = if (tag.isNullOrEmpty() || tag == this.tag) this.tag else "${this.tag}-$tag"
        val line = listOf(
            now.time.toString(),
            synchronized(dateFormat) { dateFormat.format(now) },
            levelName(level),
            fullTag,
            message.replace("\n", " <br> ").replace(",", " ")
        ).joinToString(",") + "\n"
        writer.write(level, line)
    }

    /**
     * The numbers match android.util.Log's level constants, VERBOSE 2 through ASSERT 7.
     */
    private fun levelName(level: Int): String = when (level) {
        2 -> "VERBOSE"
        3 -> "DEBUG"
        4 -> "INFO"
        5 -> "WARN"
        6 -> "ERROR"
        7 -> "ASSERT"
        else -> "UNKNOWN"
    }

    class Builder internal constructor() {
        internal var writer: HandlerLogWriter? = null
        internal var tag = "LOGGER"

        fun logWriter(writer: HandlerLogWriter) = apply { this.writer = writer }
        fun tag(tag: String) = apply { this.tag = tag }
        fun build() = CsvLogFormat(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
