package logging

import android.os.Handler

/**
 * Posts each formatted line to the handler, whose thread writes it: the message's what is the
 * level and its obj the line.
 */
open class HandlerLogWriter(private val handler: Handler) {
    fun write(level: Int, line: String) {
        handler.sendMessage(handler.obtainMessage(level, line))
    }
}
