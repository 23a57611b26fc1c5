/*
 * Shows a receipt as a RecyclerView list with one holder per ReceiptItem kind. getItemViewType
 * maps Header, Purchase and Footer to view types 0, 1 and 2. onCreateViewHolder inflates the
 * matching binding and wires its clicks, and onBindViewHolder hands the item at that position to
 * the holder's bind. The list starts empty and changes only through submitItems.
 */
package app.orderpayment

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPurchaseInfoHeaderBinding
import app.databinding.PurchaseInfoFooterBinding
import app.databinding.PurchaseInfoItemBinding
import app.ui.getLayoutInflaterFromView

class PurchaseAdapter(
    private val onPurchaseClick: (purchaseId: ReceiptItem) -> Unit,
    private val onReceiptClick: () -> Unit
) : RecyclerView.Adapter<BaseReceiptHolder>() {


    /**
     * Backing list owned by the adapter; submitItems copies the caller's elements in, so later
     * changes to the caller's list do not reach the rows.
     */
    private val items = mutableListOf<ReceiptItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReceiptHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                PurchaseInfoViewHolder(
                    ItemPurchaseInfoHeaderBinding.inflate(
                        parent.getLayoutInflaterFromView(),
                        parent,
                        false
                    )
                ).apply {
                    rootView.setOnClickListener {
                        // item is set by bind, so a tap on a row that has not been bound yet is
                        // ignored instead of passing null to onPurchaseClick.
                        onPurchaseClick(item ?: return@setOnClickListener)
                    }
                }
            }
            VIEW_TYPE_FOOTER -> {
                PurchaseReceiptHolder(
                    PurchaseInfoFooterBinding.inflate(
                        parent.getLayoutInflaterFromView(),
                        parent,
                        false
                    )
                ).apply {
                    // In the footer only the receipt label reacts to taps, not the whole row.
                    binding.purchaseReceiptLabel.setOnClickListener {
                        onReceiptClick()
                    }
                }
            }
            else -> {
                PurchaseProductViewHolder(
                    PurchaseInfoItemBinding.inflate(
                        parent.getLayoutInflaterFromView(),
                        parent,
                        false
                    )
                ).apply {
                    rootView.setOnClickListener {
                        onPurchaseClick(item ?: return@setOnClickListener)
                    }
                }
            }
        }
    }

    /**
     * Replaces every row and redraws the whole list; for example, submitting Header, Purchase,
     * Purchase, Footer gives getItemCount 4 and view types 0, 1, 1, 2.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<ReceiptItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ReceiptItem.Header -> VIEW_TYPE_HEADER
            is ReceiptItem.Purchase -> VIEW_TYPE_PRODUCT
            is ReceiptItem.Footer -> VIEW_TYPE_FOOTER
        }
    }

    override fun onBindViewHolder(holder: BaseReceiptHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_PRODUCT = 1
        const val VIEW_TYPE_FOOTER = 2
    }
}
