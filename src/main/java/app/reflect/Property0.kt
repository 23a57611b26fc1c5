/*
 * A property read with no receiver, either through get() or by invoking it as a function.
 */
package app.reflect

interface Property0<out V> : BaseProperty<V>, () -> V {
    fun get(): V
}
