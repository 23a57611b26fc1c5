package com.renrevia.sklad.data.remote.dto.basket

import pj.c_2

/**
 * No field has a default, so all four must be supplied.
 */
data class BasketReplacementsRequest(
    @c_2("cityID")
    val cityId: Long,
    @c_2("pharmacyID")
    val pharmacyId: Long,
    @c_2("isDelivery")
    val isDelivery: Boolean,
    @c_2("items")
    val products: List<ShortProduct>
)
