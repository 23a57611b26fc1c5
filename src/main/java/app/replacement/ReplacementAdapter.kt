/*
 * Drives the replacement list. The adapter keeps its own mutable list of items, maps each item
 * subtype to a view type and layout, and creates the matching holder. submitList diffs the held
 * list against the incoming one, replaces the contents, and then dispatches the changes. Only
 * Replaceable and Replacer rows get click listeners, which report the row position to onItemClick.
 */
package app.replacement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.ReplacementItem

class ReplacementAdapter(
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<ReplacementViewHolder>() {

    companion object {
        /**
         * These ids only link getItemViewType to onCreateViewHolder, and each value must be
         * distinct.
         */
        const val TYPE_REPLACED = 0
        const val TYPE_REPLACER = 1
        const val TYPE_DIVIDER = 2
        const val TYPE_FOOTER = 3

    }

    private val items = mutableListOf<ReplacementItem>()

    fun submitList(replacements: List<ReplacementItem>) {
        val diffResult = DiffUtil.calculateDiff(
            ReplacementDiffCallback(items, replacements)
        )
        // The diff is computed first because ReplacementDiffCallback holds a reference to items,
        // not a copy. Clearing the list before calculateDiff would make the old and new lists look
        // the same.
        items.clear()
        items.addAll(replacements)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is ReplacementItem.Replaceable -> TYPE_REPLACED
            item is ReplacementItem.Replacer -> TYPE_REPLACER
            item is ReplacementItem.Footer -> TYPE_FOOTER
            else -> TYPE_DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplacementViewHolder {
        return when (viewType) {
            TYPE_REPLACED -> ReplacedViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_replaced, parent, false)
            ).apply {
                // The listener is attached once per holder, so it reads the adapter position at
                // click time. A holder with no adapter position ignores the click.
                view.setOnClickListener {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick::invoke)
                }
            }

            TYPE_REPLACER -> ReplacerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_replacer, parent, false)
            ).apply {
                view.setOnClickListener {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick::invoke)
                }
            }

            // Footer and divider holders get no click listener, so taps on these rows are never
            // passed to onItemClick.
            TYPE_FOOTER -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_replace_footer, parent, false)
            )

            else -> DividerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_divider, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: ReplacementViewHolder, position: Int) {
        val item = items[position]
        // The position is passed to every holder; ReplacedViewHolder hands it on to
        // setBoundPosition.
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = items.size
}
