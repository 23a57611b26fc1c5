/*
 * Gson model holding the type id and the targets read from "values".
 */
package com.renrevia.sklad.data.entity.offer

import com.google.gson.annotations.SerializedName

data class BrandProperties(
    @SerializedName("typeID")
    val typeId: String,
    @SerializedName("values")
    val targets: List<BrandTarget>,
)
