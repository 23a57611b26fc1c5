/*
 * Pages through advertising creatives in a ViewPager2 with a tab strip as page indicator, and
 * reports finished creatives to the CreativeClickListener. Both views are hidden when the list is
 * empty or the AdsManager reports ad-free mode.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.adapter.BannerAdsAdapter
import app.adapter.BannerAdsListener
import app.databinding.ViewAdsBinding
import app.eshop.ads.AdsManager
import app.ui.setGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import com.google.android.material.tabs.TabLayoutMediator
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

class CreativeViewHolder(
    private val binding: ViewAdsBinding,
    lifecycle: androidx.lifecycle.Lifecycle,
    private val eshopAdsManager: AdsManager,
    private val listener: CreativeClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = BannerAdsAdapter(lifecycle, eshopAdsManager, object : BannerAdsListener {
        override fun onCreativeDone(creativeQuery: CreativeQuery) {
            listener.onCreativeClick(creativeQuery)
        }
    })

    /**
     * Null until the first non-empty update attaches a mediator.
     */
    private var tabMediator: TabLayoutMediator? = null

    init {
        binding.viewPager.adapter = adapter
        // Keeps two pages on each side of the current one laid out.
        binding.viewPager.offscreenPageLimit = 2
    }

    fun updateCreatives(creatives: List<CreativeQuery>) {
        // Ad-free mode hides the block even when creatives are present, and in that case the
        // adapter keeps its old queries.
        if (creatives.isNotEmpty() && !eshopAdsManager.isAdFree()) {
            binding.viewPager.setVisibleOrInvisibleAlt()
            binding.tabLayout.setVisibleOrInvisibleAlt()
            adapter.setQueries(creatives)
            // Each update starts again from the first creative.
            binding.viewPager.currentItem = 0
            // A new mediator replaces the previous one on every non-empty update, and the tab
            // lambda sets nothing on the tabs.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }
            tabMediator?.attach()
        } else {
            binding.viewPager.setGone()
            binding.tabLayout.setGone()
        }
    }
}
