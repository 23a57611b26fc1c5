/*
 * Shows offers as a row of brand images, and tapping an image passes its offer to onBradClick.
 * setOffers replaces the whole list, and a null list shows no rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BrandItemBinding
import com.renrevia.sklad.data.entity.offer.BaseOffer
import app.util.ViewUtils

class OffersAdapter(private val onBradClick: (BaseOffer) -> Unit) :
	RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

	private var offers: List<BaseOffer>? = null
	private var itemWidth: Int? = null

	inner class OfferViewHolder(val binding: BrandItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
		val binding = BrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		/**
		 * Integer quarter of the planned width, so 1000 gives 250; without a width the layout's
		 * own width stays. Only rows created after setItemWidth get it.
		 */
		itemWidth?.let { binding.root.layoutParams.width = it / 4 }
		return OfferViewHolder(binding).apply {
			binding.brandImage.setOnClickListener {
				// Drops clicks on rows with no position, such as during removal.
				if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
				offers?.get(absoluteAdapterPosition)?.let {
					onBradClick(it)
				}
			}
		}
	}

	override fun onBindViewHolder(viewHolder: OfferViewHolder, position: Int) {
		offers?.get(position)?.let {
			ViewUtils.loadImage(viewHolder.binding.brandImage, it.imageUrl)
		}
	}

	fun setOffers(items: List<BaseOffer>?) {
		offers = items
		notifyDataSetChanged()
	}

	fun setItemWidth(plannedWidth: Int?) {
		itemWidth = plannedWidth
	}

	override fun getItemCount(): Int = offers?.size ?: 0
}
