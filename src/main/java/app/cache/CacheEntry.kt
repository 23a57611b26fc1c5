/*
 * Pairs a cached file and its persistence flag with verified and downloaded states, both starting
 * false.
 */
package app.cache

import java.io.File

internal class CacheEntry(
    val file: File,
    val persistent: Boolean,
) {
    var verified: Boolean = false
    var downloaded: Boolean = false
}
