// Stands in for the ad SDK's dependency container, which the tree lacks. Its creative repository
// asks the ad server's stand-in (stubs/java/adserver/AdServer.java, reached through the
// "sklad.ads.url" setting, else the configured banner URL) for each slot and hands a VAST answer
// to the project's own VAST reader (ad.parser.TalreDex); the RTB client (fenvavex/*) waits in
// unbuilt/.
package advertising.core

import ad.parser.TalreDex
import app.creative.api.CreativeFetcher
import app.service.AdFetcher
import bid.CreativeBid
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.Logger.logDebug
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import sdk.info.SdkConfig
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeTrackingEntity
import vast.xml.XmlHelper
import java.io.IOException
import java.io.StringReader

/**
 * Built once by TechAdvertising.init from the configuration it was given.
 */
class AdvertisingSdk(val sdkConfig: SdkConfig) {

    val httpClient: OkHttpClient = OkHttpClient()

    /**
     * The usage report has no server to go to, so it is only logged.
     */
    val statusRepository: AdFetcher = object : AdFetcher {
        override suspend fun fetchAd(adTag: String) {
            logDebug(msg = "Usage report of $adTag not sent: no ad server")
        }
    }

    /**
     * One bid per slot the server has an ad for; a slot it answers with 204 ("no ad") gives none.
     */
    val creativeRepository: CreativeFetcher = object : CreativeFetcher {
        override suspend fun fetchCreatives(
            baseUrl: String,
            token: String,
            lat: Double?,
            lng: Double?,
            query: List<CreativeQuery>
        ): List<CreativeBid> = withContext(Dispatchers.IO) {
            query.mapNotNull { fetch(System.getProperty("sklad.ads.url", baseUrl), token, it) }
        }
    }

    private fun fetch(baseUrl: String, token: String, query: CreativeQuery): CreativeBid? {
        val url = baseUrl.trimEnd('/').plus("/bid").toHttpUrl().newBuilder()
            .addQueryParameter("placement", query.placementId)
            .addQueryParameter("user", token)
            .build()
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.code == 204) return null
            if (!response.isSuccessful) throw IOException("Ad server answered ${response.code}")
            val bid = JsonParser.parseString(response.body!!.string()).asJsonObject
            return if (bid.has("adm")) mediaBid(query, bid) else bannerBid(query, bid)
        }
    }

    /** The bid's markup is a VAST document, read by the SDK's VAST reader. */
    private fun mediaBid(query: CreativeQuery, bid: JsonObject): CreativeBid {
        val adm = bid.get("adm").asString
        val parser = XmlHelper.createParser()
        parser.setInput(StringReader(adm))
        parser.nextTag()
        return CreativeBid.MediaCreativeBid(query.requestId, query.placementId, 0, 0, TalreDex(parser).parse(adm))
    }

    private fun bannerBid(query: CreativeQuery, bid: JsonObject): CreativeBid {
        val width = bid.get("width").asInt
        val height = bid.get("height").asInt
        val urls = { name: String -> bid.getAsJsonArray(name)?.map { it.asString } }
        return CreativeBid.BannerCreativeBid(
            query.requestId, query.placementId, 0, 0, width, height,
            bid.get("image").asString, bid.get("click")?.asString,
            CreativeTrackingEntity(urls("impressions"), urls("clicks"), null),
            width.toFloat() / height, true
        )
    }
}
