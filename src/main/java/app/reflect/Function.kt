/*
 * Adds function modifier flags to Callable, and each implementation is also a Kotlin function.
 */
package app.reflect

interface Function<out R> : Callable<R>, kotlin.Function<R> {
    override val isSuspend: Boolean
    val isExternal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
}
