/*
 * Shows a list of orders inside one RecyclerView row and passes a tap on an order to onOrderClick.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.adapter.OrdersAdapter
import app.databinding.ItemMainScreenOrdersBinding
import app.ui.setVisibleOrGone
import com.renrevia.sklad.data.entity.order.OrderInfo

class OrdersViewHolder(binding: ItemMainScreenOrdersBinding, onOrderClick: (OrderInfo) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    private val ordersAdapter: OrdersAdapter
    private val binding = binding

    init {
        ordersAdapter = OrdersAdapter { orderInfo -> onOrderClick(orderInfo) }
        binding.recyclerView.adapter = ordersAdapter
    }

    fun bindOrders(orders: List<OrderInfo>) {
        // An empty list hides only the inner list, not the row. The list is scrolled back to its
        // first position before the new orders arrive, so a reused holder starts at the beginning.
        binding.recyclerView.setVisibleOrGone(orders.isNotEmpty())
        binding.recyclerView.scrollToPosition(0)
        ordersAdapter.setOrders(orders)
    }
}
