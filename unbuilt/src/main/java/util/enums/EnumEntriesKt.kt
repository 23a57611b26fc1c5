/*
 * Wraps the given enum array as an EnumEntries list.
 */
package util.enums

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
