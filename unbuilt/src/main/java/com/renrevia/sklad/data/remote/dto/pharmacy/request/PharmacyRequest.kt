package com.renrevia.sklad.data.remote.dto.pharmacy.request

import pj.c_2

/**
 * Every field is nullable, so each secondary constructor fills only the filters it takes and
 * leaves the rest null.
 */
data class PharmacyRequest(
    @c_2("cityID")
    var cityId: Long?,
    @c_2("districtID")
    var districtId: Long?,
    @c_2("firmID")
    var firmId: Long?,
    @c_2("lat")
    var lat: Double?,
    @c_2("lon")
    var lon: Double?,
    @c_2("onlyFavorite")
    var onlyFavorite: Boolean?,
    @c_2("onlyWorkNow")
    var onlyWorkNow: Boolean?,
    @c_2("pharmacyID")
    var pharmacyId: Long?,
    @c_2("regionID")
    var regionId: Long?,
) {
    /**
     * City plus optional coordinates; firm, pharmacy, region and flags stay null.
     */
    constructor(cityId: Long, lat: Double?, lon: Double?) : this(cityId, null, null, lat, lon, null, null, null, null) {
        this.cityId = cityId
        this.lat = lat
        this.lon = lon
    }

    /**
     * Firm filter with an optional city.
     */
    constructor(cityId: Long?, firmId: Long) : this(cityId, null, firmId, null, null, null, null, null, null) {
        this.firmId = firmId
    }

    /**
     * A single pharmacy; firmId and cityId may be null.
     */
    constructor(cityId: Long?, firmId: Long?, pharmacyId: Long) : this(
        cityId, null, firmId, null, null, null, null, pharmacyId, null
    ) {
        this.pharmacyId = pharmacyId
    }

}
