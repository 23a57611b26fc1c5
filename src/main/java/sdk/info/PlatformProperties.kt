package sdk.info

import android.app.Application
import common.DeviceType
import tech.belbedex.advertisingsdk.creative.domain.model.Size

/**
 * Platform properties of the current device.
 */
data class PlatformProperties(
        private val application: Application?,
        val model: String,
        val bundleId: String?,
        val deviceType: DeviceType? = null,
        val pixelRatio: Float?,
        val operationSystemVersion: String,
        val operationSystemName: String,
        val maker: String,
        val screenSize: Size?,
        val applicationName: String?,
        val didsha1: String? = null,
        val didmd5: String? = null,
        val dpidsha1: String? = null,
        val dpidmd5: String? = null,
        val ifa: suspend () -> String?,
        val language: String,
        private val ip: String?,
        private val userAgent: String,
        val sdkName: String,
        val sdkVersion: String
)
