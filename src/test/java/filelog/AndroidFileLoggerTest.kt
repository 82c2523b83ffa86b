/*
 * Checks the file logger's writing and rotation in the app's external files folder, and the
 * null-first ordering helpers. The logging test waits for lines the logger writes in the
 * background. It then seeds ten older files and fills the current one, which forces a new file and
 * the removal of the oldest.
 */
package filelog

import android.content.Context
import org.robolectric.RuntimeEnvironment
import comparison.Comparables
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidFileLoggerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val folder get() = File(context.getExternalFilesDir(null), "logger")

    /**
     * Polls every 20 ms for up to 10 s, then asserts once more so that a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue("timed out", condition())
    }

    /**
     * A listed file that cannot be read adds no lines instead of failing the poll.
     */
    private fun allLines() = AndroidFileLogger.listLogFiles(context).flatMap { runCatching { it.readLines() }.getOrDefault(emptyList()) }

    @Test
    fun linesOfEachLevelGoToCsvFilesAndOldFilesRotateOut() {
        // the application started the logger: its first line is in a file of this run
        waitFor { allLines().any { "init debug:" in it } }
        val current = AndroidFileLogger.listLogFiles(context).single()

        // ten older files and the current one full: the next line opens a new file and the
        // oldest go, so that ten remain
        val old = (1..10).map { File(folder, "2020-01-%02d-10-00-00-000.csv".format(it)) }
        old.forEach { it.writeText("old\n") }
        // 1024 * 1024 = 1,048,576 bytes, a size the test expects the logger to treat as full.
        RandomAccessFile(current, "rw").use { it.setLength(1024 * 1024) }
        // Not a .csv file, so it must not appear among the listed log files.
        File(folder, "notes.txt").writeText("not a log")

        AndroidFileLogger.debug("Tag", "debug line")
        AndroidFileLogger.warn("Tag", "warn line")
        AndroidFileLogger.error("Tag", "error line", IllegalStateException("boom"))
        waitFor { allLines().any { "error line" in it } }

        val lines = allLines()
        for ((level, text) in listOf("INFO" to "init debug:", "DEBUG" to "debug line", "WARN" to "warn line", "ERROR" to "boom")) {
            // Each line is comma-separated and the level is one of its fields; for the error line,
            // the exception message "boom" appears with ERROR.
            assertTrue("$level $text", lines.any { level in it.split(",") && text in it })
        }
        val files = AndroidFileLogger.listLogFiles(context, true)
        // Ten old files plus the current one plus the new one make 12, so two go, and those are
        // the two oldest names.
        assertEquals(10, files.size)
        // Names are timestamps, so name order is time order, and the newest file sorts last.
        assertEquals(files.map { it.name }.sorted(), files.map { it.name })
        assertTrue(old.take(2).none { it.exists() })
        assertTrue(files.last().name > current.name)
    }

    @Test
    fun compareNullablePutsNullFirst() {
        assertEquals(-1, Comparables.compareNullable(null, "a"))
        assertEquals(1, Comparables.compareNullable("a", null))
        assertEquals(0, Comparables.compareNullable<String>(null, null))
        assertTrue(Comparables.compareNullable("2021-01", "2020-12") > 0)
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(Comparables.naturalOrder()))
        assertEquals(listOf(3, 2, 1), listOf(3, 1, 2).sortedWith(Comparables.naturalOrder<Int>().reversed()))
    }
}
