package app.remoteconfig

import config2.InitConfig

/**
 * core defaults to null so a config without it still parses.
 */
data class RemoteConfigDTO(
    @com.google.gson.annotations.SerializedName("core")
    val core: CoreDestinationDTO? = null
) {
    companion object {
        fun fromEntity(entity: InitConfig) = RemoteConfigDTO(
            core = CoreDestinationDTO.fromEntity(entity.core)
        )
    }

}
