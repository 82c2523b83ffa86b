package logging

/**
 * Formats a log line and sends it where this format writes (logcat, a file writer...).
 */
interface LogFormat {
    fun log(level: Int, tag: String?, message: String)
}
