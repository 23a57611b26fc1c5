/*
 * Holds the top city IDs and the city and region counts, all nullable with null defaults.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ParamResponse(
    @SerializedName("topCitiesIDs")
    val topCitiesIDs: List<Long>? = null,
    @SerializedName("citiesCount")
    val citiesCount: Long? = null,
    @SerializedName("regionsCount")
    val regionsCount: Long? = null,
    )
