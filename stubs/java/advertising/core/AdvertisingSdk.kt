// Stands in for the ad SDK's dependency container, which the tree lacks; its repositories talk to
// an ad server that can't be had here, so this one keeps the configuration and answers "no ad".
package advertising.core

import app.creative.api.CreativeFetcher
import app.service.AdFetcher
import bid.CreativeBid
import logging2.Logger.logDebug
import sdk.info.SdkConfig
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

/**
 * Built once by TechAdvertising.init from the configuration it was given.
 */
class AdvertisingSdk(val sdkConfig: SdkConfig) {

    /**
     * The usage report has no server to go to, so it is only logged.
     */
    val statusRepository: AdFetcher = object : AdFetcher {
        override suspend fun fetchAd(adTag: String) {
            logDebug(msg = "Usage report of $adTag not sent: no ad server")
        }
    }

    /**
     * No ad server answers, so every query gets no bids.
     */
    val creativeRepository: CreativeFetcher = object : CreativeFetcher {
        override suspend fun fetchCreatives(
            baseUrl: String,
            token: String,
            lat: Double?,
            lng: Double?,
            query: List<CreativeQuery>
        ): List<CreativeBid> = emptyList()
    }
}
