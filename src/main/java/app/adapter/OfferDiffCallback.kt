/*
 * Lets list adapters diff offers: two offers are the same item when their ids match, and unchanged
 * when they are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renrevia.sklad.data.entity.offer.BaseOffer

class OfferDiffCallback : DiffUtil.ItemCallback<BaseOffer>() {
	override fun areItemsTheSame(oldItem: BaseOffer, newItem: BaseOffer): Boolean {
		return oldItem.id == newItem.id
	}

	override fun areContentsTheSame(oldItem: BaseOffer, newItem: BaseOffer): Boolean {
		return oldItem == newItem
	}
}
