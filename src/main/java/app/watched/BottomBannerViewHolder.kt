/*
 * Shows a list of bottom offers through an OfferAdapter and passes item and ad-mark clicks to the
 * constructor callbacks; the list is hidden when there is nothing to show.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.adapter.OfferAdapter
import app.databinding.ItemMainScreenBottomBannerBinding
import app.ui.setGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import com.renrevia.sklad.data.entity.offer.BaseOffer

class BottomBannerViewHolder(
    private val binding: ItemMainScreenBottomBannerBinding,
    onBannerClick: (BaseOffer) -> Unit,
    onAdClick: (BaseOffer) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = OfferAdapter(object : OfferAdapter.OfferListener {
        override fun onItemClick(offer: BaseOffer) {
            onBannerClick(offer)
        }

        override fun onAdMarkClick(offer: BaseOffer) {
            onAdClick(offer)
        }
    })

    init {
        binding.recyclerView.adapter = adapter
    }

    fun setBottomBanners(banners: List<BaseOffer>) {
        if (banners.isEmpty()) {
            // An empty list only hides the view and leaves the adapter's previous offers in place;
            // a later non-empty call makes the view visible again and replaces them.
            binding.recyclerView.setGone()
        } else {
            binding.recyclerView.setVisibleOrInvisibleAlt()
            adapter.setOffers(banners)
        }
    }
}
