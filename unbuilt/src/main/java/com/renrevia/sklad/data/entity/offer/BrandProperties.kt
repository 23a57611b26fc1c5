package com.renrevia.sklad.data.entity.offer

import pj.c_2

/**
 * typeId must be numeric text, since BrandOffer.filter parses it with toLong().
 */
data class BrandProperties(
    @c_2("typeID")
    val typeId: String,
    @c_2("values")
    val targets: List<BrandTarget>,
)
