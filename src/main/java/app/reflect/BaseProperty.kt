/*
 * Marks a callable as a property and adds no members beyond Callable.
 */
package app.reflect

interface BaseProperty<out V> : Callable<V> {
}
