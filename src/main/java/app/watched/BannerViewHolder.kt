/*
 * Shows a ViewPager2 carousel of offers that turns to the next page 3 seconds after the last page
 * change, and passes item and ad-mark clicks to the constructor callbacks. The timer is one
 * runnable posted on a main-thread Handler. onResume and onPause start and stop it, screen
 * visibility events restart or cancel it only while resumed, and each selected page restarts it. A
 * DESTROYED event unregisters the page callback and ends the stream subscription.
 */
package app.watched

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.OfferAdapter
import app.databinding.ItemMainScreenBannersBinding
import app.feed.HomeAdapter
import app.ui.setGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import com.renrevia.sklad.data.entity.offer.BaseOffer

class BannerViewHolder(
    private val binding: ItemMainScreenBannersBinding,
    onBannerClick: (BaseOffer) -> Unit,
    onAdClick: (BaseOffer) -> Unit,
    onScreenStateChangeEvent: io.reactivex.Observable<HomeAdapter.VisibilityState>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by onResume and onPause; VISIBLE and INVISIBLE events are ignored while it is
     * false.
     */
    private var resumed = false
    /**
     * Bound to the main looper, so the scroll runnable changes the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adapter = OfferAdapter(object : OfferAdapter.OfferListener {
        override fun onItemClick(offer: BaseOffer) {
            onBannerClick(offer)
        }

        override fun onAdMarkClick(offer: BaseOffer) {
            onAdClick(offer)
        }
    })
    /**
     * Kept in a field so the DESTROYED branch can unregister this same instance.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Each call of onPageSelected restarts the countdown to the next page change.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            scheduleAutoScroll()
        }
    }
    private lateinit var onScreenStateChangeDisposable: io.reactivex.disposables.Disposable

    init {
        binding.bannersRv.adapter = adapter
        binding.bannersRv.offscreenPageLimit = 1
        binding.bannersRv.registerOnPageChangeCallback(pageChangeCallback)

        onScreenStateChangeDisposable = onScreenStateChangeEvent.subscribe {
            when (it) {
                HomeAdapter.VisibilityState.VISIBLE -> {
                    if (resumed) {
                        scheduleAutoScroll()
                    }
                }

                HomeAdapter.VisibilityState.INVISIBLE -> {
                    if (resumed) {
                        cancelAutoScroll()
                    }
                }

                // Unlike the other states, this one is handled whether or not the holder is
                // resumed.
                HomeAdapter.VisibilityState.DESTROYED -> {
                    binding.bannersRv.unregisterOnPageChangeCallback(pageChangeCallback)
                    onScreenStateChangeDisposable.dispose()
                }
            }
        }
    }

    fun setBanners(banners: List<BaseOffer>) {
        if (banners.isEmpty()) {
            binding.bannersRv.setGone()
        } else {
            binding.bannersRv.setVisibleOrInvisibleAlt()
            adapter.setOffers(banners)
            // Moving back to page 0 fires onPageSelected when the pager was on another page, which
            // restarts the countdown.
            binding.bannersRv.currentItem = 0
        }
    }

    fun onResume() {
        resumed = true
        scheduleAutoScroll()
    }

    fun onPause() {
        resumed = false
        cancelAutoScroll()
    }

    // Restarts the countdown to the next automatic page change
    private fun scheduleAutoScroll() {
        // Removing first keeps at most one pending post, so frequent page selections don't stack
        // timers and skip pages.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, 3_000)
    }

    private fun cancelAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    private val autoScrollRunnable = Runnable { scrollToNextBanner() }

    private fun scrollToNextBanner() {
        // ViewPager2 clamps a position past the last item, so how far this advances depends on the
        // item count OfferAdapter reports.
        binding.bannersRv.currentItem = binding.bannersRv.currentItem + 1
    }

    companion object
}
