/*
 * One basket line is sent as productID and count.
 */
package com.renrevia.sklad.data.remote.dto.basket

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * Because sum is JVM-transient, Gson skips it in both directions.
 */
data class ShortProduct(
    @SerializedName("productID")
    val id: Long,

    @SerializedName("count")
    val count: Int,

    @Transient
    val sum: Double
)
