/*
 * Subscription screen content with mapped period models and a subtitle assigned after parsing.
 */
package app.dto

import app.mapper.PaymentMapper
import com.renrevia.sklad.data.entity.PeriodsModel
import com.renrevia.sklad.data.remote.dto.PeriodsResponse
import com.google.gson.annotations.SerializedName

data class ScreenSubscription(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("periods") private val periods: List<PeriodsResponse>?
) {
    var subtitle: String? = null

    /**
     * Each period goes through PaymentMapper, and null periods give an empty list.
     */
    fun getPeriodModels(): List<PeriodsModel> = periods
            ?.map { period -> PaymentMapper.toPeriodsModel(period) }
            ?: listOf()

    /**
     * Strips every parenthesis, so "(3 months)" gives "3 months" and a null subtitle gives an
     * empty string.
     */
    val cleanSubtitle: String
        get() = subtitle?.replace("(", "")?.replace(")", "").orEmpty()
}
