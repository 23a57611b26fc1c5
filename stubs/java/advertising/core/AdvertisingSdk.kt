// Stands in for the ad SDK's dependency container, which the tree lacks. It builds the SDK's own
// RTB client (fenvavex.data.repository.RTBCreativeRepositoryImpl) on a Retrofit TrackingApi with
// Gson, the device's platform properties and the SDK configuration; the client posts its OpenRTB
// bid request to the configured banner URL, which the "sklad.ads.url" setting points at the ad
// server's stand-in (stubs/java/adserver/AdServer.java).
package advertising.core

import advertising.util.DeviceInfo
import app.api.TrackingApi
import app.creative.api.CreativeFetcher
import app.service.AdFetcher
import fenvavex.data.repository.RTBCreativeRepositoryImpl
import logging2.Logger.logDebug
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.info.PlatformProperties
import sdk.info.SdkConfig
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import java.util.Locale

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
     * The RTB client: one bid request for the slots asked, its bids turned into creatives. Built on
     * first use, when the SDK's context provider holds the application.
     */
    val creativeRepository: CreativeFetcher by lazy {
        val api = Retrofit.Builder()
            .baseUrl("https://NO_PROVIDED_CONFIG")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TrackingApi::class.java)
        val adServerConfig = sdkConfig.copy(initConfig = {
            sdkConfig.initConfig()?.let { config ->
                val url = System.getProperty("sklad.ads.url") ?: return@let config
                config.copy(core = config.core.copy(bannerUrl = url))
            }
        })
        RTBCreativeRepositoryImpl(api, adServerConfig, platformProperties())
    }

    private fun platformProperties() = PlatformProperties(
        application = AdvertisingSDKContextProvider.application,
        model = DeviceInfo.getModel(),
        bundleId = DeviceInfo.getPackageName(),
        deviceType = DeviceInfo.getDeviceType(),
        pixelRatio = DeviceInfo.getDensity(),
        operationSystemVersion = DeviceInfo.getOsVersion(),
        operationSystemName = "Android",
        maker = DeviceInfo.getManufacturer(),
        screenSize = DeviceInfo.getScreenSize(),
        applicationName = DeviceInfo.getApplicationName(),
        ifa = { DeviceInfo.getGoogleAdvertisementId() },
        language = Locale.getDefault().language,
        ip = DeviceInfo.getIpAddress(),
        userAgent = DeviceInfo.getUserAgent(),
        sdkName = "AdvertisingSDKStandard",
        sdkVersion = "1.0.2"
    )
}
