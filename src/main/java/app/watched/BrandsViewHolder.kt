/*
 * Shows a titled list of brand offers whose item width comes from the screen width, and passes
 * each click to onBrandClick. An empty list hides the root and every child view, and a non-empty
 * one shows them all again.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.adapter.OffersAdapter
import app.databinding.MainScreenBrandsBinding
import app.ui.setGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import com.renrevia.sklad.data.entity.offer.BaseOffer

class BrandsViewHolder(
    private val binding: MainScreenBrandsBinding,
    val onBrandClick: (BaseOffer) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = OffersAdapter { onBrandClick(it) }

    init {
        binding.brandsList.let {
            // Item width is derived from the screen width
            adapter.setItemWidth(binding.root.context.resources.displayMetrics.widthPixels)
            it.adapter = adapter
        }
    }

    fun setBrands(brands: List<BaseOffer>) {
        if (brands.isEmpty()) {
            // Each view is hidden separately, so the else branch must also show each of them again
            // for the block to reappear.
            binding.root.setGone()
            binding.container.setGone()
            binding.brandsList.setGone()
            binding.brandsTitle.setGone()
        } else {
            // The adapter gets the new offers before the views are made visible.
            adapter.setOffers(brands)
            binding.root.setVisibleOrInvisibleAlt()
            binding.container.setVisibleOrInvisibleAlt()
            binding.brandsList.setVisibleOrInvisibleAlt()
            binding.brandsTitle.setVisibleOrInvisibleAlt()
        }
    }
}
