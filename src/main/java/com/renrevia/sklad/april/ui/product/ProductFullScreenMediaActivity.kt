/*
 * Shows a product's media full screen, with a swipeable pager of items over a horizontal thumbnail
 * strip that stays in step with it. Media data comes from the launching intent, while the page
 * index, the strip's scroll state and per-page player states are restored after recreation. Page
 * changes flow from the pager callback into the thumbnail adapter, the close icon and the player
 * start. Thumbnail taps flow back into the pager. Orientation is toggled by the pager adapter's
 * rotate callback, and landscape hides the system bars and the strip.
 */
package com.renrevia.sklad.april.ui.product

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renrevia.sklad.R
import app.databinding.ActivityProductFullScreenMediaBinding
import app.product.model.ProductFullScreenMediaFragmentData
import app.player.MediaAdapter
import app.player.MediaAdapter2
import app.player.MediaListener
import app.player.PlayerState
import app.basket2.UserPrefs
import ui.setGone
import ui.setViewVisible
import ui.setVisibleOrGone

class ProductFullScreenMediaActivity : AppCompatActivity() {

    companion object {

    }

    private lateinit var binding: ActivityProductFullScreenMediaBinding

    private var pagerAdapter: MediaAdapter? = null
    private var thumbnailAdapter: MediaAdapter2? = null

    private var mediaData: ProductFullScreenMediaFragmentData? = null
    private var restoredState: Parcelable? = null
    /**
     * -1 means no page was restored, so bindMediaItems falls back to the position carried in the
     * intent data.
     */
    private var position = -1

    /**
     * Player states keyed by page index, handed to the pager adapter when it is built in
     * initViews.
     */
    private var savedMediaStates = HashMap<Int, PlayerState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductFullScreenMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag is only written by onSaveInstanceState, so a fresh launch skips all restoring.
        if (savedInstanceState?.getBoolean("VALUE_RESTORED") == true) {
            position = savedInstanceState.getInt("VALUE_POSITION")
            restoredState = savedInstanceState.getParcelable(
                "VALUE_STATE"
            )
            // Player states come from UserPrefs rather than the bundle, and a null result becomes
            // an empty map.
            savedMediaStates = UserPrefs.getInstance().playerStates ?: HashMap()
        }

        mediaData =
            intent?.extras?.getSerializable(
                "extra_product_media_data"
            ) as ProductFullScreenMediaFragmentData?

        initViews()
        // Must run after initViews, because it fills the adapters created there.
        bindMediaItems()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {
        pagerAdapter = MediaAdapter(object : MediaListener {
            override fun onZoomChanged(isZoomed: Boolean) {
                // While zoomed, the strip is hidden and swiping is locked so pan gestures are not
                // taken as page changes.
                binding.productMediaRV.setVisibleOrGone(!isZoomed)
                binding.productMediaViewPager.isUserInputEnabled = !isZoomed
            }

            override fun onRotateClick() {
                // Since isLandscape only checks requestedOrientation, an unspecified orientation
                // counts as portrait, so the first tap requests landscape.
                requestedOrientation =
                    if (isLandscape()) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
            }
        }, savedMediaStates)

        thumbnailAdapter = MediaAdapter2()

        binding.productMediaRV.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.productMediaViewPager.adapter = pagerAdapter
        binding.productMediaRV.adapter = thumbnailAdapter

        // register events listeners
        binding.productMediaViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // An offset of 0 means the pager has settled; it starts the player for the
                // activity's position field, which onPageSelected keeps current, not the
                // callback's argument.
                if (positionOffset == 0f) {
                    pagerAdapter?.startPlayer(this@ProductFullScreenMediaActivity.position)
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@ProductFullScreenMediaActivity.position = position

                thumbnailAdapter?.setSelectedPosition(position)
                thumbnailAdapter?.notifyDataSetChanged()

                // Posted so the strip acts after the data change is laid out. A saved scroll state
                // is applied once on the first selection after recreation and then cleared, and
                // later selections scroll smoothly instead.
                binding.productMediaRV.post {
                    if (restoredState != null) {
                        binding.productMediaRV.layoutManager?.onRestoreInstanceState(
                            restoredState
                        )
                        restoredState = null
                    } else {
                        binding.productMediaRV.smoothScrollToPosition(this@ProductFullScreenMediaActivity.position)
                    }
                }

                pagerAdapter?.setFullScreenIcon(this@ProductFullScreenMediaActivity.position, isLandscape())

                // Video pages get the white close icon, other pages the default one.
                val isVideo = pagerAdapter?.getMediaItems()?.get(position)?.isVideo() == true
                val closeButtonImage =
                    if (isVideo) {
                        R.drawable.ic_fullscreen_media_close_white
                    } else {
                        R.drawable.ic_fullscreen_media_close
                    }
                binding.closeScreenButton.setImageResource(closeButtonImage)
            }
        })

        // A thumbnail tap jumps the pager without animation, and onPageSelected then updates the
        // strip's highlight.
        thumbnailAdapter?.setOnItemSelectedListener { position ->
            binding.productMediaViewPager.post {
                binding.productMediaViewPager.setCurrentItem(position, false)
            }
        }

        binding.closeScreenButton.setOnClickListener { onCloseClick(it) }

        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)

        // Landscape is immersive: bars show only transiently on swipe, the strip is gone, and
        // swiping between pages is disabled.
        if (isLandscape()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            windowInsetsController.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            binding.productMediaRV.setGone()
            binding.productMediaViewPager.isUserInputEnabled = false
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            binding.productMediaRV.setViewVisible()
            binding.productMediaViewPager.isUserInputEnabled = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindMediaItems() {
        mediaData?.let { mediaData ->
            pagerAdapter?.setMediaItems(mediaData.mediaItems)
            thumbnailAdapter?.setItems(mediaData.mediaItems)

            // For example, if the intent says page 0 but page 3 was restored, the pager opens on
            // 3.
            val startPosition = if (position != -1) position else mediaData.position
            // Posted so the jump happens after the pager has processed the newly set items.
            binding.productMediaViewPager.post {
                binding.productMediaViewPager.setCurrentItem(startPosition, false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("VALUE_RESTORED", true)
        outState.putInt("VALUE_POSITION", position)
        outState.putParcelable(
            "VALUE_STATE",
            binding.productMediaRV.layoutManager?.onSaveInstanceState()
        )

        // Takes the adapter's states, or an empty map if there is no adapter, then replaces the
        // current page's entry with its live playback position and volume.
        savedMediaStates = pagerAdapter?.getPlayerStates() ?: HashMap()

        if (savedMediaStates.containsKey(position)) {
            savedMediaStates.remove(position)
        }

        // The defaults 0L and 0f apply when the adapter is null.
        savedMediaStates[position] = PlayerState(
            pagerAdapter?.getPlayerPosition(position) ?: 0L,
            pagerAdapter?.getPlayerVolume(position) ?: 0f
        )

        // Persisted to UserPrefs because the map is not written to the bundle, and onCreate reads
        // it back from there.
        UserPrefs.getInstance().playerStates = savedMediaStates
    }

    override fun onDestroy() {
        // Releases the player before the activity is torn down.
        pagerAdapter?.releasePlayer()
        super.onDestroy()
    }

    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun isLandscape(): Boolean {
        // Reflects only the requested orientation, not the device's actual rotation.
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onPause() {
        super.onPause()
        // Pauses only the player for the current page.
        pagerAdapter?.pausePlayer(position)
    }
}
