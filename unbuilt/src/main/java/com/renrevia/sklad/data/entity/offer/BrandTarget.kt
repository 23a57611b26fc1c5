package com.renrevia.sklad.data.entity.offer

import pj.c_2

/**
 * id must be numeric text, since BrandOffer converts it with toLong().
 */
data class BrandTarget(
    @c_2("ID")
    val id: String,
    @c_2("name")
    val name: String,
)
