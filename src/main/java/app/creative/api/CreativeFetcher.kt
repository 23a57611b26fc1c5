package app.creative.api

import app.result.WrappedException
import bid.CreativeBid
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

/**
 * A contract for fetching creatives.
 */
interface CreativeFetcher {

    /**
     * Executes a creative fetch request.
     *
     * @return List of received creatives
     */
    @Throws(WrappedException::class)
    suspend fun fetchCreatives(
        baseUrl: String,
        token: String?,
        lat: Double?,
        lng: Double?,
        query: List<CreativeQuery>
    ): List<CreativeBid>
}
