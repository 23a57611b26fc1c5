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

        /** The usage report's copy of the configuration; none yet gives an empty one. */
        fun fromInitConfig(entity: InitConfig?) = entity?.let { fromEntity(it) } ?: RemoteConfigDTO()
    }

}
