/*
 * Records one throwable as suppressed by another through a reflectively found
 * Throwable.addSuppressed, and supplies a DefaultStrategy that subclasses may replace.
 */
package suppression.reflect

import strategy.DefaultStrategy
import strategy.Strategy
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection when the method is available.
 */
internal open class ThrowableSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        // If no matching method was found, invoke is skipped and the call does nothing.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }
    
    
    open fun strategy(): Strategy {
        return DefaultStrategy()
    }
    
    private object SuppressedMethods {
        /**
         * Looked up once, on first use of the object; a match needs the name and a Throwable as
         * last parameter.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.let { parameterTypes ->
                parameterTypes.last() == Throwable::class.java
            }
        }
        
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
