/*
 * Turns an item plus Coil request options into a cache key, or null.
 */
package app.cachekey

import coil.request.Options

interface CacheKeyGenerator<T> {
    fun generateKey(item: T, options: Options): String?
}
