package tech.belbedex.advertisingsdk

import common.TransactionProtocol
import config2.InitConfig
import content.classification.ContentCategory
import content.classification.ContentRating
import content.classification.ProducerType
import advertising.core.AdvertisingSdk
import logging2.Logger.logErrorWithCause
import sdk.info.SdkConfig
import advertising.util.DeviceInfo
import advertising.util.HeaderSanitizer

object TechAdvertising : CommonAdvertising() {

    var customData: String? = null

    /**
     * The app's user id, null when nobody is signed in; bid requests send it next to the session
     * id.
     */
    var userId: String? = null

    /**
     * Initialize Advertising SDK
     * @param storeUrl - SDK backend endpoint which delivers all campaigns
     * @param sessionId - Unique identifier of device session (works as correlation id for each ad request on device)
     * @param transactionProtocol - Transaction protocol with header bidder provider, default CUSTOM
     * @param publisherId - ID of your publisher
     * @param appContentType - Type of application content
     * @param appContentProductionQuality - Producer type of content, which tells us if content is Amateur or Professional
     * @param appContentMediaRating - If your content contains media rating or parental guidance, please provide us ContentRating enum value.
     * @param debugMode - Switch internal debug mode
     */
    fun init(
        storeUrl: String,
        sessionId: String,
        transactionProtocol: TransactionProtocol = TransactionProtocol.CUSTOM,
        publisherId: String? = null,
        appContentType: ContentCategory? = null,
        appContentProductionQuality: ProducerType? = null,
        appContentMediaRating: ContentRating? = null,
        debugMode: Boolean = false,
        headers: Map<String, () -> String?>? = null,
        initConfig: InitConfig? = null,
        remoteConfigUrl: String? = null,
    ) {
        try {
            // Header callbacks are invoked here, and again in initRemoteConfig when a URL is used.
            // Null headers become an empty map.
            val remoteHeaders = HeaderSanitizer.sanitize(
                headers?.mapNotNull { (name, callback) -> callback.invoke()?.let { name to it } }?.toMap() ?: mapOf()
            )
            val appVersion = DeviceInfo.getAppVersionName()
            val sdkConfig = SdkConfig(
                initConfig = { getRemoteConfig() },
                headers = remoteHeaders,
                sessionId = sessionId,
                storeUrl = storeUrl,
                transactionProtocol = transactionProtocol,
                publisherId = publisherId,
                appContentType = appContentType,
                appContentProductionQuality = appContentProductionQuality,
                appContentMediaRating = appContentMediaRating,
                debugMode = debugMode,
                hostAppVersion = appVersion,
            )

            // di must be set before configureLogging, which reads di.sdkConfig.
            this.di = AdvertisingSdk(sdkConfig)

            this.initRemoteConfig(initConfig, remoteConfigUrl, headers)

            this.configureLogging()

            /**
             * Initialize internal mechanisms when we have access to context
             */
            AdvertisingSDKContextProvider.application?.let { initContext(it) }

            // Reached only if no step above threw. Otherwise initialized stays false and
            // checkInitialized logs an error.
            this.setInitialized(true)
        } catch (th: Throwable) {
            // Failures are logged, not rethrown, so init never throws to the caller. Errors inside
            // launched coroutines are handled by the scope's handler instead.
            logErrorWithCause(msg = "Unable to initialize library", tr = th)
        }
    }
}
