/*
 * Posts a JSON usage report to the licence endpoint, at most once per interval. fetchAd reads the
 * SDK init config and turns it into a remote config DTO. It adds the bundle and SDK data from
 * platform properties, serializes the result with Gson, and sends it with a blocking OkHttp call
 * that uses the SDK headers. lastSentAt is the only state kept between calls.
 */
package analytics

import app.service.AdFetcher
import analytics.request.UsageAnalyticsPostRequest
import app.remoteconfig.RemoteConfigDTO as RemoteConfigDto
import com.google.gson.Gson
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import sdk.info.PlatformProperties
import sdk.info.SdkConfig
import java.util.Date

class AnalyticsRepositoryImpl(
    private val okHttpClient: OkHttpClient,
    private val licenceEndpoint: String,
    private val sdkConfig: SdkConfig,
    private val platformProperties: PlatformProperties,
    private val minIntervalMillis: Long
) : AdFetcher {

    /**
     * Starts at zero, so the first call sends unless minIntervalMillis exceeds the epoch time;
     * with <=, a gap of exactly minIntervalMillis still skips.
     */
    private var lastSentAt: Long = 0L
    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    override suspend fun fetchAd(showCount: String) {
        val now = Date().time
        // Skip sending while the minimal interval since the last report has not passed
        if (now - lastSentAt <= minIntervalMillis) return

        val initConfig = sdkConfig.initConfig()
        val remoteConfigDto = RemoteConfigDto.fromInitConfig(initConfig)

        val analyticsDto = UsageAnalyticsPostRequest(
            bundleId = platformProperties.bundleId,
            time = showCount,
            sdkVersion = platformProperties.sdkVersion,
            sdkName = platformProperties.sdkName,
            config = remoteConfigDto
        )

        val jsonBody = gson.toJson(analyticsDto)

        val request = Request.Builder()
            .headers(sdkConfig.headers.toHeaders())
            .url(licenceEndpoint)
            .post(jsonBody.toRequestBody(jsonMediaType))
            .build()

        okHttpClient.newCall(request).execute().close()

        // Reached only when execute returns, so a thrown network error leaves the timestamp
        // unchanged and the next call retries; HTTP error statuses still count as sent.
        lastSentAt = now
    }
}
