package com.renrevia.sklad.data.remote.dto.pharmacy.request

import com.renrevia.sklad.data.entity.product.ProductInfo
import pj.c_2
import app.basket2.UserPrefs

/**
 * cityId, onlyAllExists, place and products are required; the other filters are optional.
 */
data class PharmacyWithProductInStockRequest(
    @c_2("cityID") var cityId: Long,
    @c_2("onlyAllExists") var onlyAllExists: Boolean,
    @c_2("place") var place: String,
    @c_2("products") var products: List<ProductInStockRequest>,
    @c_2("onlyWorkNow") var onlyWorkNow: Boolean?,
    @c_2("lat") var lat: Double?,
    @c_2("lon") var lon: Double?,
    @c_2("regionID") var regionId: Long?,
    @c_2("pharmacyID") var pharmacyId: Long?,
) {

    companion object {
        /**
         * Builds a one-product request with place ORDER and onlyAllExists false; other filters
         * start null.
         */
        fun simpleCreate(cityId: Long, product: ProductInfo): PharmacyWithProductInStockRequest {
            val request = PharmacyWithProductInStockRequest(
                cityId = cityId,
                onlyAllExists = false,
                place = PlaceForPharmacyRequest.ORDER.place,
                products = ProductInStockRequest.fromProductInfo(product),
                onlyWorkNow = null,
                lat = null,
                lon = null,
                regionId = null,
                pharmacyId = null
            )
            // The stored pair holds latitude first and longitude second. If no location is stored,
            // lat and lon stay null and the request carries only the city.
            val loc = UserPrefs.getInstance().lastKnownLocation
            loc?.let {
                request.lon = it.second
            }
            loc?.let {
                request.lat = it.first
            }
            return request
        }
    }


}
