/*
 * Holds the pharmacy search filter that Gson writes to JSON under the SerializedName keys. Every
 * field is nullable, so a caller sets only the filters it needs. The secondary constructors cover
 * three common cases and leave every other field null.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.request

import com.google.gson.annotations.SerializedName

data class PharmacyRequest(
    @SerializedName("cityID")
    var cityId: Long?,
    @SerializedName("districtID")
    var districtId: Long?,
    @SerializedName("firmID")
    var firmId: Long?,
    @SerializedName("lat")
    var lat: Double?,
    @SerializedName("lon")
    var lon: Double?,
    @SerializedName("onlyFavorite")
    var onlyFavorite: Boolean?,
    @SerializedName("onlyWorkNow")
    var onlyWorkNow: Boolean?,
    @SerializedName("pharmacyID")
    var pharmacyId: Long?,
    @SerializedName("regionID")
    var regionId: Long?,
) {
    /**
     * Sets the city and position; lat and lon may still be null when no location is known.
     */
    constructor(cityId: Long, lat: Double?, lon: Double?) : this(cityId, null, null, lat, lon, null, null, null, null) {
        this.cityId = cityId
        this.lat = lat
        this.lon = lon
    }

    /**
     * Filters by firm, with the city optional.
     */
    constructor(cityId: Long?, firmId: Long) : this(cityId, null, firmId, null, null, null, null, null, null) {
        this.firmId = firmId
    }

    /**
     * Pins one pharmacy, with city and firm optional; a third non-null Long argument selects this
     * constructor over the two-argument one.
     */
    constructor(cityId: Long?, firmId: Long?, pharmacyId: Long) : this(
        cityId, null, firmId, null, null, null, null, pharmacyId, null
    ) {
        this.pharmacyId = pharmacyId
    }

}
