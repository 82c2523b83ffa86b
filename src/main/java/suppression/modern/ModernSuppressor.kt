/*
 * Skips the parent's reflective lookup, and suppress records the exception on the cause while
 * keeping the inherited DefaultStrategy.
 */
package suppression.modern

import suppression.reflect.ThrowableSuppressor

/**
 * Calls Throwable.addSuppressed directly.
 */
internal class ModernSuppressor: ThrowableSuppressor() {
    
    override fun suppress(cause: Throwable, exception: Throwable) {
        return cause.addSuppressed(exception)
    }
    
}
