/*
 * Abstract banner container: showBid clears the placement state and sets up the close button, then
 * hands the bid to the subclass's renderBid. While the view is attached, a draw listener reports
 * onBannerShown to a weakly held delegate on each draw where the view is mostly visible and
 * contentLoaded is true. Tapping the close button hides the view and reports onBannerViewed.
 * closeButtonView must be assigned before showBid or setCloseButtonVisible runs, because
 * closeButtonType reads the lateinit field.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.isMostlyVisible
import app.banner.BannerListener
import app.banner.PlacementStates
import bid.CreativeBid
import java.lang.ref.WeakReference
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

abstract class BaseBannerView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet?, defStyle: Int
) : ConstraintLayout(ctx, attrs, defStyle) {

    var query: CreativeQuery? = null
    val isHidden get() = visibility != View.VISIBLE

    private lateinit var _closeButtonView: CloseButtonView

    internal var closeButtonView: CloseButtonView
        get() = _closeButtonView
        set(value) {
            _closeButtonView = value
            // Setting the view also wires its click to hide(true), so closing it both hides the
            // banner and notifies the delegate.
            _closeButtonView.setOnClickListener { hide(true) }
        }

    internal var bidEntity: CreativeBid.BannerCreativeBid? = null
    internal var contentLoaded = false

    private var drawListener: ViewTreeObserver.OnDrawListener? = null

    private var delegateRef: WeakReference<BannerListener?>? = null

    internal var delegate: BannerListener?
        get() = delegateRef?.get()
        set(value) {
            // The listener is held weakly, so this view does not keep it alive; once it is
            // collected, delegate reads null and callbacks are skipped.
            delegateRef = if (value != null) WeakReference(value) else null
        }

    abstract var scaleToFit: Boolean
    /**
     * Reading or writing this before closeButtonView is assigned throws
     * UninitializedPropertyAccessException.
     */
    private var closeButtonType: CloseButtonType
        get() = closeButtonView.closeButtonType
        set(value) {
            closeButtonView.closeButtonType = value
        }

    internal val bannerState = app.banner.PlacementStates()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports the banner as shown once it is mostly visible and its content has loaded
        drawListener = ViewTreeObserver.OnDrawListener {
            if (isMostlyVisible() && contentLoaded) {
                delegate?.onBannerShown(this)
            }
        }
        drawListener?.let { viewTreeObserver.addOnDrawListener(it) }
    }

    override fun onDetachedFromWindow() {
        // Removing and clearing the listener on detach lets a later attach register a fresh one
        // without duplicates.
        drawListener?.let { it ->
            viewTreeObserver.removeOnDrawListener(it)
            drawListener = null
        }

        super.onDetachedFromWindow()
    }

    fun hide(notifyDelegate: Boolean = false) {
        // The early return makes repeated calls do nothing, so onBannerViewed fires at most once
        // per visible period.
        if (isHidden) return
        visibility = View.GONE
        if (notifyDelegate) {
            delegate?.onBannerViewed(this)
        }
    }

    fun show() {
        if (!isHidden) return
        visibility = View.VISIBLE
    }

    suspend fun showBid(bid: CreativeBid.BannerCreativeBid) {
        bannerState.clearAll()
        // For example, skipTime 5 gives Countdown(5), while 0 or a negative value gives None.
        closeButtonType =
            if (bid.skipTime > 0) CloseButtonType.Countdown(bid.skipTime) else CloseButtonType.None
        renderBid(bid)
    }

    /**
     * Lets the user dismiss a banner whose content failed to load.
     */
    protected fun setCloseButtonVisible() {
        closeButtonType = CloseButtonType.Visible
    }

    protected abstract suspend fun renderBid(bid: CreativeBid.BannerCreativeBid)

    companion object
}
