/*
 * Tells DiffUtil how two OrderInfo lists line up for PurchaseHistoryAdapter.setOrders: rows match
 * by id, and a matched row changes only when its status fields differ.
 */
package app.purchasehistory2

import androidx.recyclerview.widget.DiffUtil
import com.renrevia.sklad.data.entity.order.OrderInfo

class OrderDiffCallback(
        private val oldList: List<OrderInfo>,
        private val newList: List<OrderInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
            oldItemPosition: Int, newItemPosition: Int
                                ) = oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * A matched order whose sum or items change but whose status fields match is not rebound.
     */
    override fun areContentsTheSame(
            oldItemPosition: Int, newItemPosition: Int
                                   ) = oldList[oldItemPosition].status == newList[newItemPosition].status &&
            oldList[oldItemPosition].statusName == newList[newItemPosition].statusName &&
            oldList[oldItemPosition].statusInfo?.name == newList[newItemPosition].statusInfo?.name
}
