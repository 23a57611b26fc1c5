package app.dto

import com.google.gson.annotations.SerializedName

/**
 * A city as the Kotlin API service returns it; the same keys as the Java CityDto. coordinates is
 * [latitude, longitude].
 */
data class CityDto2(
    @SerializedName("ID") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("regionID") val regionId: Long? = null,
    @SerializedName("regionName") val regionName: String? = null,
    @SerializedName("districtID") val districtId: Long? = null,
    @SerializedName("districtName") val districtName: String? = null,
    @SerializedName("coords") val coordinates: List<Float>? = null,
    @SerializedName("hasPharmacies") val hasPharmacies: Boolean? = null,
    @SerializedName("allowDelivery") val allowDelivery: Boolean? = null,
)
