package app.creative.listener

import advertising.util.GeoUtils
import app.ad.openUrl
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import bid.CreativeBid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

/**
 * Loads the creative of a view's query while the lifecycle lasts and tells the listener what
 * happened. The listener's methods, in declaration order, stand for close, data load failure, no
 * ad content, content load failure, data load success and content load success.
 */
class Creative(
    private val lifecycle: Lifecycle,
    private val creativeView: CreativeView,
    private val listener: CreativeViewListener
) : CreativeEventListener, DefaultLifecycleObserver {

    /**
     * Fetches the bids for the view's query; the first one goes to the view, whose events then come
     * back here. The fetch is cancelled when the lifecycle is destroyed.
     */
    fun load() {
        // The view holds its delegate weakly; the lifecycle holds this object until it is destroyed.
        creativeView.delegate = this
        lifecycle.addObserver(this)
        lifecycle.coroutineScope.launch {
            val bids: List<CreativeBid> = try {
                val query = checkNotNull(creativeView.query) { "CreativeView has no query" }
                val sdk = TechAdvertising.di
                val location = GeoUtils.getLocation()
                // The RTB client posts to this path under the configured banner URL: the URL itself.
                sdk.creativeRepository.fetchCreatives(
                    baseUrl = "",
                    token = TechAdvertising.userId,
                    lat = location?.latitude,
                    lng = location?.longitude,
                    query = listOf(query)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onLoadDataFail(creativeView, e)
                return@launch
            }
            if (bids.isEmpty()) {
                listener.onNoAdContent(creativeView)
            } else {
                listener.onLoadDataSuccess(creativeView)
                creativeView.loadContentFrom(bids.first())
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        creativeView.delegate = null
    }

    /**
     * The view calls this when a banner finished loading: without an error its content is shown.
     */
    override fun onCreativeError(view: CreativeView, error: Throwable?) {
        if (error == null) {
            listener.onLoadContentSuccess(view)
        } else {
            listener.onLoadContentFail(view, error)
        }
    }

    override fun onCreativeEvent(view: CreativeView, event: CreativeBid.MediaCreativeBid?) {
        listener.onLoadContentSuccess(view)
    }

    override fun onCreativeDismissed(view: CreativeView) {
        listener.onClose(view)
    }

    /**
     * A click (or a media item's status) carries the redirect URL, which opens outside the app.
     */
    override fun onCreativeAction(view: CreativeView, action: String?) {
        if (action.isNullOrEmpty()) return
        view.context.openUrl(action)
    }
}
