package com.renrevia.sklad.data.entity

import pj.c_2

/**
 * Every field is nullable, so callers must handle any value being null.
 */
data class LoyalQRCode(
    @c_2("A")
    val a: Long?,

    @c_2("B")
    val b: String?,

    @c_2("C")
    val c: String?,

    @c_2("D")
    val d: String?,

    @c_2("V")
    val v: Int?
)
