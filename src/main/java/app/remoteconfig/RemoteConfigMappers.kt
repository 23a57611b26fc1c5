/*
 * Maps the DTO back to InitConfig, turning a missing core or URL into an empty string.
 */
package app.remoteconfig

import config2.CoreDestination
import config2.InitConfig

fun RemoteConfigDTO.toEntity() = InitConfig(
    core = CoreDestination(
        bannerUrl = core?.bannerUrl.orEmpty(),
        productUrl = core?.productUrl.orEmpty(),
    )
)
