/*
 * Declares the logging calls, split by level and by whether a message, a throwable or both are
 * given, each returning an Int.
 */
package logging

interface Logger {
    fun warnWithThrowable(tag: String, msg: String, tr: Throwable): Int
    fun errorWithThrowable(tag: String, msg: String, tr: Throwable): Int
    fun warnThrowable(tag: String, tr: Throwable): Int
    fun warn(tag: String, msg: String): Int
    fun error(tag: String, msg: String): Int
    fun debug(tag: String, msg: String): Int
    fun info(tag: String, msg: String): Int
}
