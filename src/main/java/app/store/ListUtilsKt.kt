/*
 * Helpers for string lists: parse to Long, join, and read a second element.
 */
@file:JvmName("ListUtilsKt")

package app.store

/**
 * Any non-numeric element throws NumberFormatException.
 */
fun List<String>.toLongList(): List<Long> {
    return map { it.toLong() }
}

fun List<String>.join(delimiter: String): String {
    return this.joinToString(separator = delimiter)
}

inline fun <T> List<T>.secondOrNull(): T? {
    return if (size < 2) null else this[1]
}
