package app.select

import kotlin.coroutines.CoroutineContext

/**
 * Select instance that clauses try to select.
 */
internal interface SelectInstance<in R> {

    /**
     * Tries to select this instance with the given clause object and result.
     */
    fun trySelect(clauseObject: Any, result: Any?): Boolean

    /**
     * Sets the internal result of this select.
     */
    fun setResult(result: Any?)

    /**
     * Returns the coroutine context of this select.
     */
    fun getContext(): CoroutineContext
}
