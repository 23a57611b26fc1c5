package com.renrevia.sklad.data.remote.dto.basket

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto
import pj.c_2

/**
 * Adds non-null sourceId and benefitSum to the fields it inherits from SmallInfoByProductDto.
 */
data class ReplaceProductDto(
    @c_2("sourceID")
    val sourceId: Long,
    @c_2("benefitSum")
    val benefitSum: Int
) : SmallInfoByProductDto()
