package com.renrevia.sklad.data.remote.dto.basket

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto
import pj.c_2

/**
 * Every field is nullable and defaults to null, so an absent key leaves null; callers must
 * null-check both lists. overallSumm takes the "replaceBasketSum" key.
 */
data class BasketReplacementsDto(
    @c_2("remarks")
    val remarks: String? = null,
    @c_2("remarksHint")
    val remarksHint: String? = null,
    @c_2("replaceBasketSum")
    val overallSumm: Int? = null,
    @c_2("overallBenefit")
    val overallBenefit: Int? = null,
    @c_2("buttonTitle")
    val buttonTitle: String? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("replace")
    val replacements: List<ReplaceProductDto>? = null,
    @c_2("productCatalog")
    val products: List<SmallInfoByProductDto>? = null,
)
