/*
 * Shows or hides a divider row according to the item's isVisible flag and ignores items of any
 * other type.
 */
package app.replacement

import android.view.View
import app.util.ViewUtils
import com.renrevia.sklad.data.entity.order.ReplacementItem

class DividerViewHolder(view: View) : ReplacementViewHolder(view) {

    override fun bind(item: ReplacementItem, position: Int) {
        if (item !is ReplacementItem.Divider) return
        ViewUtils.setVisibleIf(itemView, item.isVisible)
    }
}
