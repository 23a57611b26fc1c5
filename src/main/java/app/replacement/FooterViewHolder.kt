/*
 * Fills the footer row of the replacement list with its money totals. When the footer carries a
 * positive benefit sum, the benefit and regular amounts are shown next to their labels. Otherwise
 * those four views are hidden, and only the final amount appears.
 */
package app.replacement

import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.ReplacementItem

class FooterViewHolder(view: View) : ReplacementViewHolder(view) {

    private val regularSumView: TextView = view.findViewById(R.id.replacement_regular_sum_tv)
    private val regularValueView: TextView = view.findViewById(R.id.replacement_regular_value_tv)
    private val benefitSumView: TextView = view.findViewById(R.id.replacement_benefit_sum_tv)
    private val benefitValueView: TextView = view.findViewById(R.id.replacement_benefit_value_tv)
    private val finalValueView: TextView = view.findViewById(R.id.replacement_final_value_tv)

    override fun bind(item: ReplacementItem, position: Int) {
        if (item !is ReplacementItem.Footer) return
        // A benefit of zero or below counts as no benefit. All sums are truncated by toInt, so
        // 149.99 is shown as 149.
        if (item.benefitSum > 0.0) {
            benefitValueView.text = itemView.context
                .getString(R.string.replaceable_item_price_mask, item.benefitSum.toInt())
            regularValueView.text = itemView.context
                .getString(R.string.replaceable_item_price_mask, item.regularSum.toInt())
            ViewUtils.setVisible(benefitSumView)
            ViewUtils.setVisible(benefitValueView)
            ViewUtils.setVisible(regularSumView)
            ViewUtils.setVisible(regularValueView)
        } else {
            // Visibility is set in both branches because a recycled holder may still show the
            // breakdown from an earlier footer.
            ViewUtils.setGone(benefitSumView)
            ViewUtils.setGone(benefitValueView)
            ViewUtils.setGone(regularSumView)
            ViewUtils.setGone(regularValueView)
        }
        // The final amount is written on every footer bind, whichever branch ran.
        finalValueView.text = itemView.context
            .getString(R.string.replaceable_item_price_mask, item.finalSum.toInt())
    }
}
