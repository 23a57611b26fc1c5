/*
 * Parsed page of purchase history, turned into a PurchaseHistoryEntity with each missing field
 * replaced by a default.
 */
package app.dto

import app.mapper.OrderMapper
import app.purchasehistory.PurchaseHistoryEntity
import app.ui.getFormattedAppString
import com.renrevia.sklad.R
import com.renrevia.sklad.data.remote.dto.order.OrderInfoDto
import com.renrevia.sklad.data.remote.dto.order.OrderStatusDto
import com.google.gson.annotations.SerializedName

data class PurchaseHistoryResponse(
    @SerializedName("hasMore")
    private val hasMore: Boolean? = null,
    @SerializedName("sales")
    val purchases: List<OrderInfoDto>? = null,
    @SerializedName("textCheckboxPurchases")
    private val checkboxHint: TextCheckboxPurchases? = TextCheckboxPurchases(null, null)
) {
    fun toDisplayModel(statusGroups: Map<String, OrderStatusDto>): PurchaseHistoryEntity {
        // A null sales list becomes an empty mutable list rather than null.
        val salesList =
                purchases?.map { OrderMapper.toOrderInfo(it, statusGroups) }?.toMutableList()
                        ?: mutableListOf()
        // An absent hasMore reads as no further pages.
        val hasMoreValue = hasMore ?: false
        // Title and info fall back to string resources one at a time, so a hint with only a title
        // still gets the default info text.
        val title = checkboxHint?.title
                ?: getFormattedAppString(R.string.purchase_history_checkbox_title)
        val content = checkboxHint?.info
                ?: getFormattedAppString(R.string.purchase_history_checkbox_info)
        return PurchaseHistoryEntity(hasMoreValue, salesList, title, content)
    }
}
