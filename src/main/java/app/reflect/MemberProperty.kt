/*
 * Combines the one-receiver property contract with BaseProperty and adds no members.
 */
package app.reflect

interface MemberProperty<T, out V> : Property1<T, V>, BaseProperty<V> {
}
