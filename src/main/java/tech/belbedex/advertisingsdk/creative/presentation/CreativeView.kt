/*
 * CreativeView is a FrameLayout that shows one creative bid at a time, either as an image or web
 * banner or as a media view, placed inline or inside a fullscreen dialog. loadContentFrom first
 * clears the previous creative, then builds the child view that fits the bid's type and launches
 * coroutines in viewScope to load the bid and attach the child. Two listener objects turn banner
 * and media callbacks into calls on a weakly held event delegate. Statistics calls are gated by
 * the banner's state flags, keyed by placement id. clear cancels pending coroutines, leaves
 * fullscreen when it is enabled and releases the child.
 */
package tech.belbedex.advertisingsdk.creative.presentation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renrevia.sklad.R
import advertising.util.ShareHelper
import advertising.util.WindowFullscreen
import app.ad.viewScope
import app.creative.listener.CreativeEventListener
import app.creative.listener.CreativeRequestListener
import bid.CreativeBid
import bid.CreativeBid.BannerCreativeBid
import bid.CreativeBid.MediaCreativeBid
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging2.Logger
import app.banner.BannerListener
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView
import app.banner.WebBannerView
import app.banner.ImageBannerView
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import app.loading.LoadListener
import app.loading.MediaView
import java.lang.ref.WeakReference

class CreativeView(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {

    /**
     * Built in init, so it is ready before any fullscreen method runs. One dialog is reused for
     * every creative this view shows.
     */
    private lateinit var fullscreenDialog: Dialog

    /**
     * The single child being shown. The display methods set it, clear resets it to null, and the
     * getters below find its kind with type checks.
     */
    private var currentView: View? = null

    /**
     * Both listeners are held weakly, so this view does not keep them alive. Once a listener is
     * collected, the getters return null and callbacks are silently skipped.
     */
    private var delegateRef: WeakReference<CreativeEventListener?>? = null
    private var statisticDelegateRef: WeakReference<CreativeRequestListener?>? = null
    /**
     * This one instance is shared by every banner view that this class creates.
     */
    private val bannerListener = object : BannerListener {

        override fun onBannerLongClicked(bannerView: BaseBannerView) {
            ShareHelper.shareAdvertisementUrl(bannerView)
        }

        override fun onBannerViewed(bannerView: BaseBannerView) {
            // A viewed banner tears this view down before dismissal is reported to the delegate.
            clear()
            delegate?.onCreativeDismissed(this@CreativeView)
        }

        override fun onBannerClicked(bannerView: BaseBannerView, url: String?) {
            val bid = bannerView.bidEntity

            // The query's placement id is the key into bannerState. The statistics call fires only
            // while the tap flag for that key is unset, and only if a bid is attached.
            val bidId: String = bannerView.query?.placementId ?: ""
            val bannerState = bannerView.bannerState
            if (bannerState.isNotTapped(bidId)) {
                bannerState.markTapped(bidId)
                if (bid != null) {
                    statisticDelegate?.onCreativeCancelled(bid)
                }
            }

            // the bid's own url takes precedence over the clicked one
            val redirectUrl: String? = bid?.url ?: url

            // Unlike the statistics call, the action is reported on every tap.
            delegate?.onCreativeAction(
                this@CreativeView,
                redirectUrl
            )
        }

        override fun onBannerShown(bannerView: BaseBannerView) {
            val bid = bannerView.bidEntity
            val bidId: String = bannerView.query?.placementId ?: ""
            val bannerState = bannerView.bannerState
            // This follows the same gating as taps, using the viewed flag and onCreativeRemoved.
            if (bannerState.isNotViewed(bidId)) {
                bannerState.markViewed(bidId)
                if (bid != null) {
                    statisticDelegate?.onCreativeRemoved(bid)
                }
            }
        }

        override fun onBannerLoadFinished(bannerView: BaseBannerView, exception: Throwable?) {
            val bidId: String = bannerView.query?.placementId ?: ""
            val bannerState = bannerView.bannerState
            // The statistics call is made only on the first load finish for this key. The error
            // callback below runs on every finish, with a null exception when loading succeeded.
            if (bannerState.isNotLoaded(bidId)) {
                bannerState.markLoaded(bidId)
                val bid = bannerView.bidEntity
                if (bid != null) {
                    statisticDelegate?.onCreativeRequested(bid)
                }
            }

            delegate?.onCreativeError(this@CreativeView, exception)
        }

    }

    /**
     * Media callbacks are forwarded straight to the delegate, with no state flags.
     */
    private val mediaListener = object : LoadListener {
        override fun onError(mediaView: MediaView, exception: Throwable?) {
            delegate?.onCreativeError(this@CreativeView, exception)
        }

        override fun onStatus(mediaView: MediaView, status: String?) {
            delegate?.onCreativeAction(this@CreativeView, status)
        }

        override fun onSuccess(mediaView: MediaView, bid: MediaCreativeBid?) {

            delegate?.onCreativeEvent(this@CreativeView, bid)

        }

        override fun onStart(mediaView: MediaView) {
            delegate?.onCreativeDismissed(this@CreativeView)
        }
    }

    var query: CreativeQuery? = null

    /**
     * The new value is pushed to a banner already on screen. Banners created later read the field
     * in displayBannerAdvertisement.
     */
    var scaleToFit = true
        set(scaleToFit) {
            field = scaleToFit
            if (currentView is BaseBannerView) {
                val bannerView = currentView as BaseBannerView
                bannerView.scaleToFit = scaleToFit
            }
        }
    var scrollEnabled = false
        set(scrollEnabled) {
            field = scrollEnabled
            // Only the web banner supports scrolling, so image banners and media views ignore this
            // setting.
            if (currentView is WebBannerView) {
                val htmlBannerView = currentView as WebBannerView
                htmlBannerView.setScrollEnabled(scrollEnabled)
            }
        }
    /**
     * This is read both in attachCurrentView and in clear. Changing it between those calls decides
     * whether exitFullscreen runs.
     */
    var fullscreenEnabled = false

    init {
        createFullscreenDialog()
    }

    private fun displayBannerAdvertisement(bid: BannerCreativeBid) {
        var bannerView: BaseBannerView? = null
        // isImageBanner picks the view class. The delegate and bid are set before showBid starts,
        // so callbacks raised during loading can reach bannerListener and find the bid.
        if (bid.isImageBanner) {
            val tmp = ImageBannerView(context)
            tmp.scaleToFit = scaleToFit
            bannerView = tmp
        } else {
            val tmp = WebBannerView(context)
            tmp.scaleToFit = scaleToFit
            tmp.setScrollEnabled(scrollEnabled)
            bannerView = tmp
        }
        bannerView.delegate = bannerListener
        bannerView.bidEntity = bid

        currentView = bannerView

        // Loading runs in viewScope, so the cancelChildren call in clear stops it.
        viewScope().launch {
            bannerView.showBid(bid)
        }
    }

    private fun displayMediaAdvertisement(bid: MediaCreativeBid) {
        val mediaView = MediaView(context)
        mediaView.setDelegate(mediaListener)
        mediaView.bidEntity = bid

        currentView = mediaView
        viewScope().launch {
            mediaView.load(bid)
        }
    }

    private fun exitFullscreen() {

        try {
            // With a context that is not an Activity, this cast throws. The catch below only logs,
            // so fullscreen is left unchanged.
            val window = (context as Activity).window
            WindowFullscreen.exit(window)
            // remove reference to this view from dialog
            val emptyView = View(context)
            fullscreenDialog.setContentView(emptyView)
            fullscreenDialog.dismiss()
        } catch (e: Exception) {
            Logger.logErrorWithCause(msg = "CreativeView can't exit from fullscreen", tr = e)
        }

    }

    private fun createFullscreenDialog() {
        val themeId = R.style.FullscreenDialog
        fullscreenDialog = FullscreenDialog(context, themeId)
    }

    /**
     * The child fills the dialog, and the Activity window enters fullscreen before the dialog is
     * shown.
     */
    private fun showFullscreen(view: View) {
        try {
            val window = (context as Activity).window
            WindowFullscreen.enter(window)
            fullscreenDialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullscreenDialog.show()
        } catch (e: Exception) {
            Logger.logErrorWithCause(msg = "Unable to open CreativeView in fullscreen", tr = e)
        }
    }

    fun clear() {
        // Pending loads and attachments are cancelled first, so a late coroutine cannot attach or
        // fill a view that is being released.
        viewScope().coroutineContext.cancelChildren()
        visibility = GONE
        if (fullscreenEnabled) {
            exitFullscreen()
        }

        val currentView = this.currentView
        if (currentView is BaseBannerView) {
            currentView.hide(false)
        } else if (currentView is MediaView) {
            currentView.close(false)
        }

        // Children are removed and the reference dropped only after the old child has been hidden
        // or closed.
        removeAllViews()
        this.currentView = null
    }

    fun loadContentFrom(entity: CreativeBid) {

        // Clearing first means a view never shows two creatives at once.
        clear()

        // A bid of any other subtype leaves currentView null. The attach step then just makes this
        // empty view visible.
        if (entity is BannerCreativeBid) {
            displayBannerAdvertisement(entity)
        } else if (entity is MediaCreativeBid) {
            displayMediaAdvertisement(entity)
        }

        // Attaching is deferred to viewScope, so a clear before it runs cancels it.
        viewScope().launch {
            attachCurrentView()
        }

    }

    fun attachCurrentView() {
        // Removing children first keeps a repeated call from adding the same child twice.
        removeAllViews()
        if (currentView != null) {
            val currentView = this.currentView!!
            if (!fullscreenEnabled) {
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                addView(currentView, layoutParams)
            } else {
                showFullscreen(currentView)
            }
        }
        // The view becomes visible even when there is no child to show.
        visibility = VISIBLE
    }

    /**
     * Setting null drops the weak reference entirely instead of wrapping null.
     */
    internal var delegate: CreativeEventListener?
        get() = delegateRef?.get()
        set(delegate) {
            delegateRef = if (delegate != null) {
                WeakReference(delegate)
            } else {
                null
            }
        }

    internal var statisticDelegate: CreativeRequestListener?
        get() = statisticDelegateRef?.get()
        set(delegate) {
            statisticDelegateRef = if (delegate != null) {
                WeakReference(delegate)
            } else {
                null
            }
        }

    /**
     * Because back presses are ignored, this dialog closes only through the dismiss call in
     * exitFullscreen.
     */
    internal class FullscreenDialog: Dialog {
        internal constructor(context: Context, themeId: Int) : super(context, themeId)

        override fun onBackPressed() {
            // back navigation is ignored while the creative is shown fullscreen
        }
    }

    internal fun getBannerView(): BaseBannerView? {
        return if (currentView is BaseBannerView) {
            currentView as BaseBannerView
        } else {
            null
        }
    }

    internal fun getMediaView(): MediaView? {
        return if (currentView is MediaView) {
            currentView as MediaView
        } else {
            null
        }
    }

    /**
     * Only one of the two getters can be non-null at a time, because currentView holds a single
     * child. The media bid is checked first.
     */
    internal fun getEntity(): CreativeBid? {
        val mediaBid = getMediaView()?.bidEntity
        if (mediaBid != null) {
            return mediaBid
        }
        val bannerBid = getBannerView()?.bidEntity
        if (bannerBid != null) {
            return bannerBid
        }
        return null
    }

}
