package com.renrevia.sklad.data.remote.dto.basket

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto
import com.google.gson.annotations.SerializedName

/**
 * Gson reads sourceID and benefitSum beside the inherited product fields.
 */
data class ReplaceProductDto(
    @SerializedName("sourceID")
    val sourceId: Long,
    @SerializedName("benefitSum")
    val benefitSum: Int
) : SmallInfoByProductDto()
