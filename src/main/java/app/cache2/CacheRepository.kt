/*
 * Declares how cached requests are listed, stored and removed.
 */
package app.cache2

import app.cache2.CachedRequest

interface CacheRepository {
    fun getAll(): List<CachedRequest>
    suspend fun remove(request: CachedRequest)
    suspend fun put(request: CachedRequest)
}
