/*
 * Holds an SSP creative API service, the SDK config and platform properties as private constructor
 * fields, and declares no methods.
 */
package app.ralvovia

import sspapi.SspProductCreativeApiService
import sdk.info.PlatformProperties
import sdk.info.SdkConfig

internal class RalvoViaConfig(
    private val sspProductCreativeApiService: SspProductCreativeApiService,
    private val sdkConfig: SdkConfig,
    private val platformProperties: PlatformProperties
)
