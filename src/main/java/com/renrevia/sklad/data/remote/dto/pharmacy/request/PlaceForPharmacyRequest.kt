/*
 * Maps each request place to the string sent in JSON.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.request

enum class PlaceForPharmacyRequest(
    val place: String
) {
    PRODUCT("product"),
    ORDER("order")
}
