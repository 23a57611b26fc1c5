/*
 * Renders a Replacer row: the benefit goes through a string mask, and isReplaced switches the
 * exchange button between the replace and undo icons and hides the benefit once replaced.
 */
package app.replacement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.ReplacementItem

class ReplacerViewHolder(v: View)
    : ReplacementViewHolder(v) {

    /** The row, as the adapter reaches it to listen for taps. */
    val view: View get() = itemView

    val exchangeButton = v.findViewById<ImageView>(R.id.exchange_btn)
    private val benefitText = v.findViewById<TextView>(R.id.replacer_benefit_tv)

    override fun bind(item: ReplacementItem, position: Int) {
        // An item of another kind is ignored, leaving the position and the views as the previous
        // bind set them.
        val model = item as? ReplacementItem.Replacer ?: return
        this.position = position

        val context = benefitText.context

        benefitText.text = context.getString(R.string.replacer_item_mask, model.benefit)

        exchangeButton.setImageResource(
                if (model.isReplaced) R.drawable.btn_replace_undo else R.drawable.btn_replace
        )
        ViewUtils.setVisibleIf(benefitText, !model.isReplaced)
    }

}
