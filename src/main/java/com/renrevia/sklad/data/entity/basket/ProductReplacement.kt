/*
 * Pairs a product with an optional substitute, plus its count and sums; hasReplaced defaults to
 * false.
 */
package com.renrevia.sklad.data.entity.basket

import com.renrevia.sklad.data.entity.product.ProductInfo

data class ProductReplacement
(
    val replaceable: ProductInfo,
    val replacing: ProductInfo?,
    val count: Int,
    val startSum:Double,
    val benefitSum:Int?,
    val hasReplaced: Boolean = false
)
