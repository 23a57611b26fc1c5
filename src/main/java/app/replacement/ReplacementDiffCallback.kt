/*
 * Tells DiffUtil how two snapshots of the replacement list differ. Identity depends on subtype:
 * Replaceable items match by product id, and Replacer items match by targetId. Any two Dividers
 * match, and so do any two Footers. Items of different subtypes never match, so a change of
 * subtype shows up as a removal plus an insertion.
 */
package app.replacement

import androidx.recyclerview.widget.DiffUtil
import com.renrevia.sklad.data.entity.order.ReplacementItem

class ReplacementDiffCallback(
    private val oldItems: List<ReplacementItem>,
    private val newItems: List<ReplacementItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is ReplacementItem.Replaceable && newItem is ReplacementItem.Replaceable ->
                oldItem.product.id == newItem.product.id

            oldItem is ReplacementItem.Replacer && newItem is ReplacementItem.Replacer ->
                oldItem.targetId == newItem.targetId

            oldItem is ReplacementItem.Divider && newItem is ReplacementItem.Divider -> true

            oldItem is ReplacementItem.Footer && newItem is ReplacementItem.Footer -> true

            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            // Only product id, sum and hasBackground are compared, so a change in another field
            // alone, such as count, is not dispatched as a change.
            oldItem is ReplacementItem.Replaceable && newItem is ReplacementItem.Replaceable -> (
                    oldItem.product.id == newItem.product.id
                            && oldItem.sum == newItem.sum
                            && oldItem.hasBackground == newItem.hasBackground)

            oldItem is ReplacementItem.Replacer && newItem is ReplacementItem.Replacer ->
                oldItem == newItem

            oldItem is ReplacementItem.Footer && newItem is ReplacementItem.Footer ->
                oldItem == newItem

            else -> true
        }
    }
}
