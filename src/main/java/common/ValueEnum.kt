package common

/**
 * An enum whose constants stand for the integer codes of the bid payload fields.
 */
interface ValueEnum<T> {
    val value: T
}
