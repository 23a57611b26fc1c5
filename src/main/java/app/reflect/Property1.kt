/*
 * A property read from a receiver of type T through get, its getter, or by invoking it.
 */
package app.reflect

interface Property1<T, out V> : BaseProperty<V>, Function1<T, V> {
    interface Getter<T, out V> : Function<V>, Function1<T, V> {
    }
    val getter: Getter<T, V>
    fun get(receiver: T): V
}
