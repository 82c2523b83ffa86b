/*
 * Runs both suppressor implementations against fresh exceptions. Each must leave exactly the extra
 * exception in the cause's suppressed array and report DefaultStrategy.
 */
package suppression

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import strategy.DefaultStrategy
import suppression.modern.ModernSuppressor
import suppression.reflect.ThrowableSuppressor

@RunWith(RobolectricTestRunner::class)
class SuppressorTest {
    @Test
    fun bothSuppressorsRecordTheSuppressedException() {
        for (suppressor in listOf(ThrowableSuppressor(), ModernSuppressor())) {
            // New exceptions on each pass, so one suppressor's record cannot satisfy the other's
            // check.
            val cause = RuntimeException("cause")
            val extra = IllegalStateException("extra")
            suppressor.suppress(cause, extra)
            assertArrayEquals(arrayOf<Throwable>(extra), cause.suppressed)
            assert(suppressor.strategy() is DefaultStrategy)
        }
    }
}
