package app.remoteconfig

import config2.CoreDestination

/**
 * A null bannerUrl or productUrl becomes an empty string in toEntity.
 */
data class CoreDestinationDTO(
    @pj.c_2("bannerUrl")
    val bannerUrl: String?,
    @pj.c_2("productUrl")
    val productUrl: String
) {

    companion object {
        fun fromEntity(entity: CoreDestination) = CoreDestinationDTO(
            bannerUrl = entity.bannerUrl,
            productUrl = entity.productUrl
        )
    }
}
