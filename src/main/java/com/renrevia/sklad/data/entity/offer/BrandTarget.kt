/*
 * Gson model of one target, whose string id BrandOffer converts to Long.
 */
package com.renrevia.sklad.data.entity.offer

import com.google.gson.annotations.SerializedName

data class BrandTarget(
    @SerializedName("ID")
    val id: String,
    @SerializedName("name")
    val name: String,
)
