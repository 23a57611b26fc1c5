/*
 * Builds a non-clickable filter attribute from the brand properties, turning each target into one
 * filter value.
 */
package com.renrevia.sklad.data.entity.offer

import com.renrevia.sklad.data.entity.filter.FilterAttributeType
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue

class BrandOffer : BaseOffer() {
    var properties: BrandProperties? = null

    private val filterValues: List<FilterAttributeValue>
        get() = properties?.targets?.map {
            FilterAttributeValue().apply {
                id = it.id.toLong()
                name = it.name
            }
        } ?: emptyList()

    /**
     * Rebuilt on every read; missing properties give type id 0 and no values, and a non-numeric id
     * makes toLong throw.
     */
    val filter: FilterAttributeType
        get() = FilterAttributeType(
            properties?.typeId?.toLong() ?: 0,
            filterValues
        ).also { it.isClickable = false }
}
