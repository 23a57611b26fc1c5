package sdk.info

import common.TransactionProtocol
import config2.InitConfig
import content.classification.ContentCategory
import content.classification.ContentRating
import content.classification.ProducerType

/**
 * Main configuration of the SDK.
 */
data class SdkConfig(
        /**
         * Supplies the configuration for this app
         */
        val initConfig: suspend () -> InitConfig?,

        /**
         * The app's headers
         */
        val headers: Map<String, String>,

        /**
         * The session identifier.
         */
        val sessionId: String,

        /**
         * The URL of the app's store page
         */
        val storeUrl: String,

        /**
         * The transaction protocol
         */
        val transactionProtocol: TransactionProtocol,

        /**
         * The publisher ID
         */
        val publisherId: String?,

        /**
         * The content category of the application
         */
        val appContentType: ContentCategory?,

        /**
         * The application's content producer quality
         */
        val appContentProductionQuality: ProducerType?,

        /**
         * The application's content rating
         */
        val appContentMediaRating: ContentRating?,

        /**
         * Whether debug mode is enabled
         */
        val debugMode: Boolean,

        /**
         * The host app version
         */
        val hostAppVersion: String?,
)
