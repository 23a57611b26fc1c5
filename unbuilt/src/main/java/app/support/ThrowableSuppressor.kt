/*
 * Attaches suppressed exceptions to a Throwable through a method looked up by reflection. When the
 * method is absent, the call does nothing. createDefaultHandler is an overridable factory.
 */
package app.support

import java.lang.reflect.Method

open class ThrowableSuppressor {

    open fun createDefaultHandler(): nn.c_2 {
        return nn.b_2()
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // The safe call skips invoke entirely when the lookup found no method.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable methods looked up by reflection; null where a method is absent.
    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // The lookup runs once, the first time the private object is used.
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull {
                m -> m.name == "addSuppressed" && m.parameterTypes.single() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull {
                m -> m.name == "getSuppressed"
            }
        }
    }
}
