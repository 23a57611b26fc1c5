/*
 * Shows offers as clickable icons with a caption and an image, diffed by OfferDiffCallback through
 * ListAdapter. The width from setIconWidth is applied to each row when it is created, so it takes
 * effect only for rows created afterwards.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconsSliderItemBinding
import com.renrevia.sklad.data.entity.offer.BaseOffer
import app.util.ViewUtils

class OfferIconAdapter(private val onIconClicked: (BaseOffer) -> Unit) :
	ListAdapter<BaseOffer, OfferIconAdapter.IconViewHolder>(OfferDiffCallback()) {

	companion object

	private var iconWidth: Int? = null

	inner class IconViewHolder(val binding: IconsSliderItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
		val binding =
			IconsSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		// Five icons share the planned width
		iconWidth?.let { binding.root.layoutParams.width = it / 5 }
		return IconViewHolder(binding).apply {
			binding.root.setOnClickListener {
				// The position is read at click time; NO_POSITION means the row is being removed
				// or not yet laid out, so the click is dropped.
				if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
				onIconClicked(getItem(absoluteAdapterPosition))
			}
		}
	}

	override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
		val currentIcon = getItem(position)
		currentIcon.let {
			holder.binding.textView.text = it.buttonCaption
			ViewUtils.loadProductImage(holder.binding.iconView, it.imageUrl)
		}
	}

	/**
	 * Exposed to Java as updateIconWidth; 1000 px gives rows of 200 px each, and null keeps the
	 * layout's width.
	 */
	@JvmName("updateIconWidth")
	fun setIconWidth(plannedWidth: Int?) {
		iconWidth = plannedWidth
	}
}
