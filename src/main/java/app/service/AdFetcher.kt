/*
 * Declares a suspending contract for fetching an ad identified by an ad tag.
 */
package app.service

interface AdFetcher {
    suspend fun fetchAd(adTag: String)
}
