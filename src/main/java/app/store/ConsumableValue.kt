/*
 * Wraps a value so that it can be taken once, while peek reads it at any time without marking it
 * consumed.
 */
package app.store

open class ConsumableValue<T>(private val value: T) {
    private var consumed = false

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }

    fun consumeWith(block: (T) -> Unit) {
        if (!consumed) {
            consumed = true
            block(value)
        }
    }

    fun peek(): T = value
}
