/*
 * Gson-mapped object read from JSON keys A, B, C, D and V; any missing key leaves its field null.
 */
package com.renrevia.sklad.data.entity

import com.google.gson.annotations.SerializedName

data class LoyalQRCode(
    @SerializedName("A")
    val a: Long?,

    @SerializedName("B")
    val b: String?,

    @SerializedName("C")
    val c: String?,

    @SerializedName("D")
    val d: String?,

    @SerializedName("V")
    val v: Int?
)
