/*
 * Declares how cached request events are listed, stored and discarded.
 */
package app.event

import cache.CachedRequest

interface EventRepository {
    fun getEvents(): List<CachedRequest>

    suspend fun store(event: CachedRequest)
    suspend fun discard(event: CachedRequest)
}
