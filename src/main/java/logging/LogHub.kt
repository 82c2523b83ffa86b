/*
 * Joins the message and any throwable's stack trace into one text, then offers it to each adapter
 * added through addLogAdapter.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each logged line to every registered adapter that accepts its level and tag.
 */
object LogHub {
    /**
     * Copy-on-write: a log loop walks a snapshot, so an adapter added during the loop is seen only
     * by later calls.
     */
    private val adapters = CopyOnWriteArrayList<LogAdapter>()

    @JvmStatic
    fun addLogAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    @JvmStatic
    fun log(level: Int, tag: String?, msg: String?, throwable: Throwable?) {
        var message = msg ?: ""
        if (throwable != null) {
            message += (if (message.isEmpty()) "" else " : ") + Log.getStackTraceString(throwable)
        }
        if (message.isEmpty()) message = "Empty/NULL log message"
        for (adapter in adapters) {
            if (adapter.isLoggable(level, tag)) adapter.log(level, tag, message)
        }
    }
}
