/*
 * Converts a TechRequest to its JSON object, or returns the receiver when that is null.
 */
package tracking.util

import app.valvabex.TechRequest

fun Any.unwrap(): Any {
    val obj = (this as TechRequest).toJsonObject()
    return obj ?: this
}
