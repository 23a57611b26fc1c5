/*
 * Builds file cache keys from the path, optionally suffixed with the last-modified time so an
 * edited file gets a new key.
 */
package app.cachekey

import coil.request.Options
import java.io.File

internal class FileCacheKey(private val includeLastModified: Boolean) : CacheKeyGenerator<File> {
    override fun generateKey(file: File, options: Options): String? {
        return if (includeLastModified) {
            file.path + ":" + file.lastModified()
        } else {
            file.path
        }
    }
}
