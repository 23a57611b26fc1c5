/*
 * Gson-mapped form of the core destination config, with a nullable banner URL; fromEntity copies
 * both URLs from the domain object.
 */
package app.remoteconfig

import config2.CoreDestination

data class CoreDestinationDTO(
    @com.google.gson.annotations.SerializedName("bannerUrl")
    val bannerUrl: String?,
    @com.google.gson.annotations.SerializedName("productUrl")
    val productUrl: String
) {

    companion object {
        fun fromEntity(entity: CoreDestination) = CoreDestinationDTO(
            bannerUrl = entity.bannerUrl,
            productUrl = entity.productUrl
        )
    }
}
