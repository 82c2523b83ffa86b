package logging

/**
 * Writes every line through a file format such as [CsvLogFormat].
 */
class FileLogAdapter(private val format: LogFormat) : LogAdapter {
    override fun isLoggable(level: Int, tag: String?): Boolean = true

    override fun log(level: Int, tag: String?, message: String) {
        format.log(level, tag, message)
    }
}
