/*
 * Shows a row of product availability indicators in a RecyclerView, each pairing a state image
 * looked up in the thumbnails map with a product image loaded through GlideHelper, plus a count
 * badge. setIndicators replaces the whole backing list and redraws every row, so callers pass the
 * full list each time.
 */
package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrevia.sklad.R
import app.databinding.ColorIndicatorBinding
import app.product.model.ItemLegend
import app.product.model.ProductAvailabilityIndicator
import ui.hideView
import ui.showView
import ui.itemSemaphoreCountTv
import app.util.GlideHelper

class IndicatorAdapter(private val thumbnails: Map<String, ItemLegend>?) :
    RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {

    /**
     * Backing list owned by the adapter; only setIndicators changes it.
     */
    private val indicators = mutableListOf<ProductAvailabilityIndicator>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder =
        IndicatorViewHolder(
            ColorIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = indicators.size

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val indicator = indicators[position]
        holder.binding.apply {
            // If the map is null, the key is missing or the bitmap is null, stateImage is
            // left empty.
            stateImage.setImageDrawable(null)
            thumbnails?.let {
                // The lookup key is the indicator state's slack value; rows reuse views, so the
                // clear above keeps an earlier row's bitmap from showing in this one.
                val thumb = it[indicator.state.slack]
                if (thumb?.bitmap != null)
                    stateImage.setImageBitmap(thumb.bitmap)
            }
            productImage.let {
                GlideHelper
                    .withView(it)
                    .load(indicator.productImageUrl)
                    .placeholder(R.drawable.ic_placeholder_product)
                    .into(it)
            }

            // The badge appears only for counts above one: a count of 3 shows "3", while 1 or 0
            // hides it.
            if (indicator.count > 1) {
                showView(itemSemaphoreCountTv)
                itemSemaphoreCountTv.text = indicator.count.toString()
            } else {
                hideView(itemSemaphoreCountTv)
            }
        }
    }

    inner class IndicatorViewHolder(val binding: ColorIndicatorBinding) : RecyclerView.ViewHolder(binding.root)

    fun setIndicators(items: List<ProductAvailabilityIndicator>) {
        indicators.clear()
        indicators.addAll(items)
        notifyDataSetChanged()
    }
}
