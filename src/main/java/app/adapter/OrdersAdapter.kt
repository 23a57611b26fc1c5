/*
 * Lists order summaries: the number, the status with a tinted icon, a time message with an
 * optional icon, and an action label with its color. The OrderInfo process methods supply the
 * texts and resource ids. Each bind stores its order in the holder, so a tap reports the order
 * shown rather than looking it up by position.
 */
package app.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderMainItemBinding
import app.ui.getFormattedAppString
import app.ui.getStatusColor
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo
import java.util.ArrayList

class OrdersAdapter(private val onOrderClicked: (OrderInfo) -> Unit) :
	RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

	private var orders: List<OrderInfo> = ArrayList()

	inner class OrderViewHolder(val binding: OrderMainItemBinding) : RecyclerView.ViewHolder(binding.root) {
		// Set on each bind; it is null until the first bind, so taps before that do nothing.
		var order: OrderInfo? = null
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
		val binding = OrderMainItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return OrderViewHolder(binding).apply {
			binding.root.setOnClickListener {
				order?.let {
					onOrderClicked(it)
				}
			}
		}
	}

	override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
		val order = orders[position]
		holder.order = order
		val context = holder.binding.root.context
		with(holder) {
			binding.orderNumberTv.text = getFormattedAppString(R.string.order_number, order.id.toString())
			binding.orderStatusTv.apply {
				// Tints the start drawable, if there is one, with the status color; SRC_IN keeps
				// its shape and replaces its colors.
				compoundDrawablesRelative[0]?.colorFilter = PorterDuffColorFilter(
					getStatusColor(order, context),
					PorterDuff.Mode.SRC_IN
				)
				text = order.processStatusText()
			}
			val orderTimeMessageTvTextAndImage = order.processTimeMessageTv()
			binding.orderTimeMessageTv.apply {
				text = orderTimeMessageTvTextAndImage.first
				// An id of 0 clears the icon, and then the padding is 0 too.
				val iconId = orderTimeMessageTvTextAndImage.second
				setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
				compoundDrawablePadding = if (iconId != 0) {
					context.resources.getDimensionPixelSize(R.dimen.margin8)
				}
				else 0
			}
			val orderActionPair = order.processOrderActionText()
			binding.orderActionTv.apply {
				text = orderActionPair.first
				setTextColor(ContextCompat.getColor(context, orderActionPair.second))
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setOrders(items: List<OrderInfo>) {
		// Keeps the given list, not a copy, and redraws every row.
		orders = items
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return orders.size
	}

}
