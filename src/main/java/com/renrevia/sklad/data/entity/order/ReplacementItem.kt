/*
 * Sealed hierarchy of list rows, so a when over ReplacementItem can cover every row kind without
 * an else branch.
 */
package com.renrevia.sklad.data.entity.order

import com.renrevia.sklad.data.entity.product.ProductInfo

sealed class ReplacementItem {

    data class Footer(
        val regularSum: Double,
        val benefitSum: Double,
        val finalSum: Double
    ): ReplacementItem()

    data class Replacer(
        val targetId: Long,
        val benefit: Int,
        val isReplaced: Boolean = false
    ): ReplacementItem()

    data class Replaceable(
        val product: ProductInfo,
        val count: Int,
        val sum: Double,
        val hasBackground: Boolean = false
    ): ReplacementItem()

    /**
     * A plain class, not a data class, so two dividers are equal only when they are the same
     * instance.
     */
    class Divider(
        val isVisible: Boolean = true
    ): ReplacementItem()

}
