/*
 * Builds the JSON body Gson sends when asking which pharmacies stock a set of products, each given
 * as a ProductInStockRequest. The simpleCreate shortcut covers a single product: it sets place to
 * "order", turns off onlyAllExists, and fills lat and lon from the last location stored in
 * UserPrefs.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.request

import com.renrevia.sklad.data.entity.product.ProductInfo
import com.google.gson.annotations.SerializedName
import app.basket2.UserPrefs

data class PharmacyWithProductInStockRequest(
    @SerializedName("cityID") var cityId: Long,
    @SerializedName("onlyAllExists") var onlyAllExists: Boolean,
    @SerializedName("place") var place: String,
    @SerializedName("products") var products: List<ProductInStockRequest>,
    @SerializedName("onlyWorkNow") var onlyWorkNow: Boolean?,
    @SerializedName("lat") var lat: Double?,
    @SerializedName("lon") var lon: Double?,
    @SerializedName("regionID") var regionId: Long?,
    @SerializedName("pharmacyID") var pharmacyId: Long?,
) {

    companion object {
        /**
         * Only cityId and the product come from the caller; onlyWorkNow, regionId and pharmacyId
         * stay null.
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
            // The stored location is read as a pair with latitude first and longitude second; when
            // no location is stored, both coordinates stay null.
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
