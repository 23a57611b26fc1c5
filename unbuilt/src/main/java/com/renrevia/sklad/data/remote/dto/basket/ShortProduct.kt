package com.renrevia.sklad.data.remote.dto.basket

import pj.c_2
import kotlin.jvm.Transient

/**
 * sum has no key and is marked JVM-transient, unlike id and count.
 */
data class ShortProduct(
    @c_2("productID")
    val id: Long,

    @c_2("count")
    val count: Int,

    @Transient
    val sum: Double
)
