/*
 * Binds a list of OrderInfo to purchase-history rows in a RecyclerView. setOrders diffs the
 * incoming list against the held one with OrderDiffCallback, swaps it in and dispatches the
 * changes, and RecyclerView then calls onBindViewHolder for the affected rows. Each bind fills the
 * title, date, sum, status label and tint, up to four item thumbnails with counts or an overflow
 * counter, and an optional confirmation code. Row taps go to the onOrderClick callback with the
 * bound order.
 */
package app.purchasehistory2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchaseHistoryItemBinding
import app.dto.HistoryType
import app.ui.OrderStatusUtils
import app.ui.getLayoutInflaterFromView
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import app.ui.showView
import app.util.DateUtils
import app.util.FormatUtils
import app.util.GlideHelper
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo

class PurchaseHistoryAdapter(
        private val onOrderClick: (OrderInfo) -> Unit
                            ) : RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder>() {

    inner class PurchaseViewHolder(
            val binding: PurchaseHistoryItemBinding
                                  ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The current list, replaced only in setOrders, so getItemCount and onBindViewHolder read the
     * same list that the last diff was dispatched for.
     */
    private var orders: List<OrderInfo> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PurchaseViewHolder(
                    PurchaseHistoryItemBinding.inflate(
                            parent.getLayoutInflaterFromView(),
                            parent,
                            false
                                                      )
                              )

    /**
     * Styles the status label. The text is the first value of the pair, and its color comes from
     * getStatusTintColor, or black when that is null. The start compound drawable is tinted with
     * the pair's second value, or colorAccent when that is null, and nothing is tinted if the view
     * has no start drawable.
     */
    private fun applyStatusStyle(view: TextView, order: OrderInfo, context: Context) = with(view) {
        val defaultColor = ContextCompat.getColor(context, R.color.colorAccent)
        val textColor = ContextCompat.getColor(context, R.color.black)
        val statusInfo = OrderStatusUtils.getStatusLabelAndColor(order)
        val labelText = statusInfo.first
        val appliedColor = statusInfo.second
        val color = OrderStatusUtils.getStatusTintColor(order)
        setTextColor(color ?: textColor)
        text = labelText
        compoundDrawablesRelative[0]?.colorFilter =
                PorterDuffColorFilter(appliedColor ?: defaultColor, PorterDuff.Mode.SRC_IN)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val purchase = orders[position]
        // The listener is set on every bind, so a recycled row reports the order it now shows
        // rather than the one it was first bound to.
        holder.binding.root.setOnClickListener { onOrderClick(purchase) }
        val binding = holder.binding
        val context = binding.root.context
        // All three title views get the same text, and visibility picks the variant. A
        // delivery-allowed order enables the delivery title whatever its type.
        binding.purchaseTitleTv.setVisibleOrInvisibleAlt(purchase.type == HistoryType.PURCHASE)
        binding.orderTitleTv.setVisibleOrInvisibleAlt(purchase.type == HistoryType.ORDER && !purchase.isAllowDelivery)
        binding.deliveryTitleTv.setVisibleOrInvisibleAlt(purchase.isAllowDelivery)
        with(binding) {
            purchaseTitleTv.text = purchase.getTitle()
            orderTitleTv.text = purchase.getTitle()
            deliveryTitleTv.text = purchase.getTitle()
            purchaseDate.text =
                    context.getString(
                            R.string.purchase_history_item_date,
                            DateUtils.formatDateTime(purchase.createdTime)
                                     )
            purchaseSum.text = FormatUtils.formatRubles(purchase.sumRub)
            applyStatusStyle(purchaseStateTv, purchase, context)

            // Thumbnails come from getItems() first, then services, then an empty list. With an
            // empty list every thumbnail and count view gets setGone.
            val items = purchase.getItems() ?: purchase.services ?: emptyList()

            // Each slot sets visibility in both branches because holders are reused. A missing
            // branch would leave the previous order's image or count in a recycled row.
            items.getOrNull(0).let { item ->
                if (item == null) {
                    firstPurchaseIv.setGone()
                    firstPurchaseCountTv.setGone()
                } else {
                    GlideHelper.with(firstPurchaseIv)
                            .loadUrl(item.photos?.firstOrNull())
                            .placeholder(R.drawable.ic_placeholder_product)
                            .into(firstPurchaseIv)
                    firstPurchaseIv.setVisibleOrGone()
                    // In the first slot the count line needs a positive count and an order with
                    // null or empty services. The other slots check only the count.
                    if (item.count > 0) {
                        if (purchase.services.isNullOrEmpty()) {
                            firstPurchaseCountTv.setVisibleOrGone()
                            firstPurchaseCountTv.text =
                                    context.getString(R.string.purchase_history_item_count, item.count)
                        } else {
                            firstPurchaseCountTv.setGone()
                        }
                    } else {
                        firstPurchaseCountTv.setGone()
                    }
                }
            }
            items.getOrNull(1).let { item ->
                if (item == null) {
                    secondPurchaseIv.setGone()
                    secondPurchaseCountTv.setGone()
                } else {
                    GlideHelper.with(firstPurchaseIv)
                            .loadUrl(item.photos?.firstOrNull())
                            .placeholder(R.drawable.ic_placeholder_product)
                            .into(secondPurchaseIv)
                    secondPurchaseIv.setVisibleOrGone()
                    if (item.count > 0) {
                        secondPurchaseCountTv.setVisibleOrGone()
                        secondPurchaseCountTv.text =
                                context.getString(R.string.purchase_history_item_count, item.count)
                    } else {
                        secondPurchaseCountTv.setGone()
                    }
                }
            }
            items.getOrNull(2).let { item ->
                if (item == null) {
                    thirdPurchaseIv.setGone()
                    thirdPurchaseCountTv.setGone()
                } else {
                    GlideHelper.with(firstPurchaseIv)
                            .loadUrl(item.photos?.firstOrNull())
                            .placeholder(R.drawable.ic_placeholder_product)
                            .into(thirdPurchaseIv)
                    thirdPurchaseIv.setVisibleOrGone()
                    if (item.count > 0) {
                        thirdPurchaseCountTv.setVisibleOrGone()
                        thirdPurchaseCountTv.text =
                                context.getString(R.string.purchase_history_item_count, item.count)
                    } else {
                        thirdPurchaseCountTv.setGone()
                    }
                }
            }
            // Past three items, the fourth slot gives way to a counter of the rest. Five items
            // show three thumbnails and a counter built from 2, while exactly four items show all
            // four thumbnails.
            if (items.size > 3) {
                fourthPurchaseIv.setGone()
                fourthPurchaseCountTv.setGone()
                purchaseCounterTv.setVisibleOrGone()
                purchaseCounterTv.text =
                        context.getString(R.string.purchase_history_count, items.size - 3)
            } else {
                purchaseCounterTv.setVisibleOrInvisible()
                items.getOrNull(3).let { item ->
                    if (item == null) {
                        fourthPurchaseIv.setGone()
                        fourthPurchaseCountTv.setGone()
                    } else {
                        GlideHelper.with(firstPurchaseIv)
                                .loadUrl(item.photos?.firstOrNull())
                                .placeholder(R.drawable.ic_placeholder_product)
                                .into(fourthPurchaseIv)
                        fourthPurchaseIv.setVisibleOrGone()
                        if (item.count > 0) {
                            fourthPurchaseCountTv.setVisibleOrGone()
                            fourthPurchaseCountTv.text =
                                    context.getString(R.string.purchase_history_item_count, item.count)
                        } else {
                            fourthPurchaseCountTv.setGone()
                        }
                    }
                }
            }
            // The code is formatted into purchase_history_item_code_start only when the order
            // reports that it has one. Otherwise the wrapper gets setGone.
            if (purchase.isHasConfirmationCode) {
                purchaseConfirmationCodeWrapper.showView()
                purchaseConfirmationCode.text =
                        context.getString(
                                R.string.purchase_history_item_code_start,
                                purchase.confirmationCode
                                         )
            } else {
                purchaseConfirmationCodeWrapper.setGone()
            }
        }
    }

    override fun getItemCount() = orders.size

    /**
     * The diff is taken against the old list before the assignment, and the dispatch comes after
     * it, so the notifications RecyclerView receives match getItemCount and the new data.
     * calculateDiff runs on the calling thread.
     */
    fun setOrders(newOrders: List<OrderInfo>) {
        val result = DiffUtil.calculateDiff(OrderDiffCallback(orders, newOrders))
        orders = newOrders
        result.dispatchUpdatesTo(this)
    }
}
