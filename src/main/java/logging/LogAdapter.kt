package logging

/**
 * One output of [LogHub]: a line is passed to [log] when [isLoggable] allows it.
 */
interface LogAdapter {
    fun isLoggable(level: Int, tag: String?): Boolean

    fun log(level: Int, tag: String?, message: String)
}
