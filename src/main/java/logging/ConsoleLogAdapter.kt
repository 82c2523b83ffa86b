package logging

/**
 * Prints to logcat through its [ConsoleLogFormat]; loggable at every level unless overridden.
 */
open class ConsoleLogAdapter(private val format: ConsoleLogFormat) : LogAdapter {
    override fun isLoggable(level: Int, tag: String?): Boolean = true

    override fun log(level: Int, tag: String?, message: String) {
        format.log(level, tag, message)
    }
}
