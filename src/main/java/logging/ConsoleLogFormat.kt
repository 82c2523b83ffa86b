/*
 * A Builder from newBuilder collects the settings, and build copies them into read-only fields.
 * The defaults are thread info on, two trace lines, offset 0 and tag "LOGGER". Each log call
 * builds the text afresh and prints it with Log.println at the given level.
 */
package logging

import android.util.Log

/**
 * Logcat format: the tag, optionally the thread and the calling methods, then the message.
 */
class ConsoleLogFormat private constructor(builder: Builder) : LogFormat {
    private val showThreadInfo = builder.showThreadInfo
    private val methodCount = builder.methodCount
    private val methodOffset = builder.methodOffset
    private val tag = builder.tag

    override fun log(level: Int, tag: String?, message: String) {
        // With base tag "LOGGER", tag "net" gives "LOGGER-net", while null, "" or "LOGGER" gives
        // plain "LOGGER".
        val fullTag = if (tag.isNullOrEmpty() || tag == this.tag) this.tag else "${this.tag}-$tag"
        val text = StringBuilder()
        if (showThreadInfo) text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        // A count of 0 or less prints no trace lines.
        if (methodCount > 0) {
            val trace = Thread.currentThread().stackTrace
            // methodOffset frames are skipped from the top of the current stack, which begins with
            // the trace call and this method. Then at most methodCount frames are listed, one per
            // line, so a shorter stack yields fewer lines.
            trace.drop(methodOffset).take(methodCount).forEach {
                text.append(it.className).append('.').append(it.methodName)
                    .append(" (").append(it.fileName).append(':').append(it.lineNumber).append(")\n")
            }
        }
        text.append(message)
        Log.println(level, fullTag, text.toString())
    }

    class Builder internal constructor() {
        internal var showThreadInfo = true
        internal var methodCount = 2
        internal var methodOffset = 0
        internal var tag = "LOGGER"

        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }
        fun methodCount(count: Int) = apply { methodCount = count }
        fun methodOffset(offset: Int) = apply { methodOffset = offset }
        fun tag(tag: String) = apply { this.tag = tag }
        fun build() = ConsoleLogFormat(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
