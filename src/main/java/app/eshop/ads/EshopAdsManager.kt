/*
 * Implements AdsManager on top of the TechAdvertising SDK. getCreativeQueries returns one
 * CreativeQuery per placement of a screen, configureView or bindPlacement attaches a query to a
 * CreativeView, and attachBanner wraps the view in a Creative and loads it unless ads are
 * disabled. Banner callbacks pass through LoggingAdListener to the listener set by setListener,
 * and each successful content load is reported to the injected TrackingManager.
 */
package app.eshop.ads

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.valvabex.AdType
import app.creative.listener.Creative
import app.creative.listener.CreativeViewListener
import config2.CoreDestination
import config2.InitConfig
import io.reactivex.Observable
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

class EshopAdsManager(private val eshopTrackingManager: TrackingManager) : AdsManager {

    /**
     * Read only when createBanner builds a listener, so each banner keeps the value current at its
     * creation; a later setListener call does not reach banners already created.
     */
    private var listener: CreativeViewListener? = null

    /**
     * Forwards every callback to the optional delegate and logs it under the callback's name.
     */
    open class LoggingAdListener(
        private val delegate: CreativeViewListener?
    ) : CreativeViewListener {
        override fun onClose(creativeView: CreativeView) {
            // In every callback the delegate runs before the log line; with a null delegate the
            // callback only logs.
            delegate?.onClose(creativeView)
            Log.d("EshopAdsManager", "onClose[${creativeView.query?.placementId}]")
        }

        override fun onLoadDataFail(creativeView: CreativeView, throwable: Throwable) {
            delegate?.onLoadDataFail(creativeView, throwable)
            Log.d("EshopAdsManager", "onLoadDataFail[${creativeView.query?.placementId}]: ${throwable.message}")
        }

        override fun onNoAdContent(creativeView: CreativeView) {
            delegate?.onNoAdContent(creativeView)
            Log.d("EshopAdsManager", "onNoAdContent[${creativeView.query?.placementId}]")
        }

        override fun onLoadContentFail(creativeView: CreativeView, throwable: Throwable) {
            delegate?.onLoadContentFail(creativeView, throwable)
            Log.d("EshopAdsManager", "onLoadContentFail[${creativeView.query?.placementId}]: ${throwable.message}")
        }

        override fun onLoadDataSuccess(creativeView: CreativeView) {
            delegate?.onLoadDataSuccess(creativeView)
            Log.d("EshopAdsManager", "onLoadDataSuccess[${creativeView.query?.placementId}]")
        }

        override fun onLoadContentSuccess(creativeView: CreativeView) {
            delegate?.onLoadContentSuccess(creativeView)
            Log.d("EshopAdsManager", "onLoadContentSuccess[${creativeView.query?.placementId}]")
        }
    }

    /**
     * The first five screens have three placements each, the brand and active-substance screens
     * one each; every CreativeScreen value has an entry.
     */
    private val placementIds = mapOf(
        CreativeScreen.MAIN to arrayOf(
            "m_app-andr_hm_scrl50_img_slidr_1-3",
            "m_app-andr_hm_scrl50_img_slidr_2-3",
            "m_app-andr_hm_scrl50_img_slidr_3-3"
        ),
        CreativeScreen.CATALOG to arrayOf(
            "m_app-andr_ctlg_scrl25_img_slidr_1-3",
            "m_app-andr_ctlg_scrl25_img_slidr_2-3",
            "m_app-andr_ctlg_scrl25_img_slidr_3-3"
        ),
        CreativeScreen.CATEGORY to arrayOf(
            "m_app-andr_cat_scrl25_img_slidr_1-3",
            "m_app-andr_cat_scrl25_img_slidr_2-3",
            "m_app-andr_cat_scrl25_img_slidr_3-3"
        ),
        CreativeScreen.SUBCATEGORY to arrayOf(
            "m_app-andr_subc_scrl25_img_slidr_1-3",
            "m_app-andr_subc_scrl25_img_slidr_2-3",
            "m_app-andr_subc_scrl25_img_slidr_3-3"
        ),
        CreativeScreen.SEARCH_FULL to arrayOf(
            "m_app-andr_srch_scrl25_img_slidr_1-3",
            "m_app-andr_srch_scrl25_img_slidr_2-3",
            "m_app-andr_srch_scrl25_img_slidr_3-3"
        ),
        CreativeScreen.BRAND to arrayOf("m_app-andr_brand_scrl25_img_fix_1-1"),
        CreativeScreen.ACTIVE_SUBSTANCE to arrayOf("m_app-andr_mnn_scrl25_img_fix_1-1")
    )

    override fun initSdk() {
        // Passes the AdsConfig store URL and session id with debug mode off; both CoreDestination
        // arguments are the same address.
        TechAdvertising.init(
            storeUrl = AdsConfig.getStoreUrl(),
            sessionId = AdsConfig.getSessionId(),
            debugMode = false,
            initConfig = InitConfig(CoreDestination(
                "https://s.esm.shop.example/m_v1",
                "https://s.esm.shop.example/m_v1"
            ))
        )
    }

    override fun getCreativeQueries(
        creativeScreen: CreativeScreen,
        pdvExternalId: HashMap<String, ArrayList<String>>?
    ): Observable<List<CreativeQuery>> {
        // Reads the property map, because the local placementIds declared on the next line shadows
        // it only from there on. A screen without an entry yields an empty list.
        val placements = placementIds[creativeScreen].orEmpty()
        // Each query gets the shared 720x226 size list and pdvExternalId as custom params, which
        // may be null; for MAIN this gives three queries.
        val placementIds = placements.map { placementId ->
            CreativeQuery(
                placementId = placementId,
                sizes = AdsConfig.getSizes(),
                customParams = pdvExternalId
            )
        }
        // Emits the whole list once and completes; nothing is fetched here.
        return Observable.just(placementIds)
    }

    override fun bindPlacement(
        creativeView: CreativeView,
        placementId: String
    ): CreativeView {
        // Unlike getCreativeQueries, this query carries no custom params.
        val query = CreativeQuery(
            placementId = placementId,
            sizes = AdsConfig.getSizes()
        )
        return configureView(creativeView, query)
    }

    override fun configureView(creativeView: CreativeView, query: CreativeQuery): CreativeView {
        // Mutates and returns the same view instance, so callers can chain on it.
        return creativeView.apply {
            this.query = query
            this.scaleToFit = true
            this.scrollEnabled = false
        }
    }

    override fun attachBanner(lifecycle: Lifecycle, creativeView: CreativeView) {
        // Only this path checks isAdFree; createBanner on its own builds a Creative regardless.
        if (!isAdFree()) {
            createBanner(lifecycle, creativeView).load()
        }
    }

    override fun createBanner(lifecycle: Lifecycle, creativeView: CreativeView): Creative {
        return Creative(
            lifecycle,
            creativeView,
            object : LoggingAdListener(listener) {
                // Only this callback is overridden; the others keep LoggingAdListener behaviour.
                // The report uses the first configured size, 720 by 226, an empty click URL, and
                // an empty placement id when the view has no query.
                override fun onLoadContentSuccess(creativeView: CreativeView) {
                    // Calling super first lets the delegate and the log see the success before
                    // tracking.
                    super.onLoadContentSuccess(creativeView)
                    // Reports the shown banner with the configured creative size.
                    eshopTrackingManager.trackAdClick(
                        placementId = creativeView.query?.placementId ?: "",
                        width = AdsConfig.getSizes().first().width,
                        height = AdsConfig.getSizes().first().height,
                        clickURL = "",
                        adType = AdType.banner
                    )
                }
            }
        )
    }

    override fun updateUserId() {
        // Null when no profile is loaded; otherwise the MD5 hex of the user id.
        TechAdvertising.userId = AdsConfig.getUserId()
    }

    override fun setListener(listener: CreativeViewListener?) {
        this.listener = listener
    }

    override fun isAdFree(): Boolean {
        return AdsConfig.isAdFree()
    }
}
