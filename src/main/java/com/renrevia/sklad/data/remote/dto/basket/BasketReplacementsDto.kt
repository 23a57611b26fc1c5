/*
 * Gson fills this response object, and a key missing from the JSON leaves its field null.
 */
package com.renrevia.sklad.data.remote.dto.basket

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name overallSumm is read from the JSON key replaceBasketSum, so the property can be
 * renamed but the key string must stay. The replacement list and the product list are parsed
 * independently.
 */
data class BasketReplacementsDto(
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("remarksHint")
    val remarksHint: String? = null,
    @SerializedName("replaceBasketSum")
    val overallSumm: Int? = null,
    @SerializedName("overallBenefit")
    val overallBenefit: Int? = null,
    @SerializedName("buttonTitle")
    val buttonTitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("replace")
    val replacements: List<ReplaceProductDto>? = null,
    @SerializedName("productCatalog")
    val products: List<SmallInfoByProductDto>? = null,
)
