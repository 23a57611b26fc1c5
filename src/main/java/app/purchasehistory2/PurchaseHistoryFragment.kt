/*
 * Shows the purchase history screen as a passive view: taps on the offline switch, the info icon,
 * the main-screen button and orders, plus pull-to-refresh and reaching the list end, are all
 * forwarded to the presenter. The presenter then calls back through the PurchaseHistoryView
 * methods to switch between the list and the empty state, toggle progress and start the ad banner.
 * Injection happens in onCreate, the binding is inflated in onCreateView, and everything that
 * touches the binding is wired only in onViewCreated. The banner stays hidden until the ads
 * manager reports loaded content, and from then on the adLoaded flag stops further banner
 * requests.
 */
package app.purchasehistory2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.creative.listener.CreativeViewListener
import app.databinding.FragmentPurchaseHistoryBinding
import di.AppInjector
import app.eshop.ads.AdsManager
import app.eshop.ads.AnalyticsScreen
import app.eshop.ads.TrackingManager
import app.fragment.setFragmentResultListener
import app.purchases.PurchaseHistoryPresenterBase
import app.purchases.PurchaseHistoryView
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.ui.showBottomSheet
import app.util.FragmentUtils
import app.util.ViewUtils
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import javax.inject.Inject
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

class PurchaseHistoryFragment : BaseFragment(), PurchaseHistoryView, BackHandler {

    /**
     * Assigned in onCreateView; every view callback reads it, so none of them can run before the
     * view exists.
     */
    lateinit var binding: FragmentPurchaseHistoryBinding

    /**
     * Read lazily by the adapter click lambda and by every listener, so it must be set before the
     * user can interact.
     */
    lateinit var presenter: PurchaseHistoryPresenterBase

    @Inject
    lateinit var eshopAdsManager: AdsManager

    @Inject
    lateinit var eshopTrackingManager: TrackingManager

    /**
     * Set only when a creative's content has loaded; while it is false, each showAds call starts
     * another banner load.
     */
    private var adLoaded = false

    /**
     * Built at construction time; the click lambda reads presenter only when an order is tapped,
     * not here.
     */
    private val purchasesAdapter: PurchaseHistoryAdapter = PurchaseHistoryAdapter(
        onOrderClick = { presenter.openPurchaseInfoScreen(it) }
    )

    /**
     * Takes a presenter from the application's presenter component and gives it the router of the
     * parent fragment, which must implement the RouterProvider. It passes the purchase id only
     * when the id is non-zero: a missing argument yields getLong's default 0, so a fragment
     * created with a null id opens no purchase.
     */
    fun providePresenter(): PurchaseHistoryPresenterBase =
        AprilApp.getApplication().presenterComponent.purchaseHistoryPresenter().apply {
            (parentFragment as ExtendedRouterProvider)
                .router
                .let(this::attachRouter)

            arguments?.getLong(ARG_PURCHASE_ID, 0L)
                ?.takeIf { it != 0L }
                ?.run(this::setPurchaseIdArg)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects both managers; they are first used in onViewCreated and onResume, which run
        // after this.
        AppInjector.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPurchaseHistoryBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.historyRecyclerView.adapter = purchasesAdapter

        setupViews()
        setupListeners()

        // Results posted under purchase_update_result reach the presenter, which reloads only when
        // the flag is true.
        registerPurchaseUpdateListener()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports a screen open, and each pause (below) reports a screen view for the
        // same history screen.
        eshopTrackingManager.trackScreenOpen(AnalyticsScreen.HISTORY)
    }

    override fun onPause() {
        super.onPause()

        eshopTrackingManager.trackScreenView(AnalyticsScreen.HISTORY)
    }

    private fun setupViews() = with(binding) {

        FragmentUtils.attachToolbar(this@PurchaseHistoryFragment, toolbar)
        FragmentUtils.setupBackButton(this@PurchaseHistoryFragment, toolbar)

        // The banner starts hidden and is only faded in from onLoadContentSuccess.
        viewAds.rootCreativeView.setGone()

        purchasesHistorySwipeRefresh.setColorSchemeResources(R.color.primary_blue)
        // The refresh spinner travels from 0 to 150 pixels from the top, with no scaling.
        purchasesHistorySwipeRefresh.setProgressViewOffset(false, 0, 150)
    }

    private fun setupListeners() = with(binding) {
        // The presenter ignores a checked value equal to its current filter, so re-setting the
        // same state doesn't reload.
        offlinePurchasesSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setOfflineOnly(isChecked) }

        offlinePurchasesInfo.setOnClickListener { presenter.showInfo() }

        mainScreenButton.setOnClickListener { presenter.openMainScreen() }

        purchasesHistorySwipeRefresh.setOnRefreshListener { presenter.refresh() }

        historyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Fires on every scroll event that leaves the last item visible; the presenter
                // drops the request once the server reports no more pages.
                if (isListAtEnd(recyclerView)) {
                    presenter.loadNextPage()
                }
            }
        })

        // Closing, load errors and no ad content all keep the banner hidden. It is revealed only
        // after a creative's content has loaded.
        eshopAdsManager.setCreativeListener(object : CreativeViewListener {
            override fun onClose(creativeView: CreativeView) {
                // do nothing
            }

            override fun onNoAdContent(creativeView: CreativeView) {
                viewAds.rootCreativeView.setGone()
            }

            override fun onLoadDataFail(creativeView: CreativeView, e: Throwable) {
                viewAds.rootCreativeView.setGone()
            }

            override fun onLoadContentFail(creativeView: CreativeView, e: Throwable) {
                viewAds.rootCreativeView.setGone()
            }

            override fun onLoadDataSuccess(creativeView: CreativeView) {
                // do nothing
            }

            override fun onLoadContentSuccess(creativeView: CreativeView) {
                adLoaded = true
                ViewUtils.fadeIn(viewAds.rootCreativeView, null, 500)
            }


        })
    }

    /**
     * Also hides the offline switch and its info icon, so the filter can't be changed while the
     * list is empty.
     */
    override fun showEmptyState() = with(binding) {
        purchasesHistorySwipeRefresh.setVisibleOrGone(false)
        noPurchasesYetViewGroup.setVisibleOrGone(true)

        offlinePurchasesSwitch.setVisibleOrGone(false)
        offlinePurchasesInfo.setVisibleOrGone(false)
    }

    override fun showPurchases(purchases: List<OrderInfo>) = with(binding) {
        noPurchasesYetViewGroup.setVisibleOrGone(false)
        purchasesHistorySwipeRefresh.setVisibleOrGone(true)

        offlinePurchasesSwitch.setVisibleOrGone(true)
        offlinePurchasesInfo.setVisibleOrGone(true)

        purchasesAdapter.setOrders(purchases)
    }

    override fun showInfoDialog(title: String, info: String) {
        // Shows no sheet once the fragment has no context, that is, once it is detached.
        showBottomSheet(context ?: return, title, info)
    }

    override fun showProgress(show: Boolean) {
        binding.historyProgressContainer.setVisibleOrGone(show)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.purchasesHistorySwipeRefresh.isRefreshing = refreshing
    }

    /**
     * Always reports the back press as consumed, after the router has gone back.
     */
    override fun handleBack(): Boolean = presenter.goBack().run { true }

    companion object {
        private const val ARG_PURCHASE_ID = "arg_purchase_id"

        /**
         * A null id leaves the key out of the bundle, which providePresenter then reads as 0 and
         * ignores.
         */
        fun newInstance(purchaseId: Long?): PurchaseHistoryFragment =
            PurchaseHistoryFragment().apply {
                arguments = Bundle().apply {
                    if (purchaseId != null) {
                        putLong(ARG_PURCHASE_ID, purchaseId)
                    }
                }
            }
    }

    // helpers

    private fun isListAtEnd(view: RecyclerView): Boolean {
        // Returns false when there is no adapter or no items, so an empty list never triggers
        // paging.
        val adapter = view.adapter ?: return false
        if (adapter.itemCount == 0) return false

        // the list is at the end once the last visible item is the last adapter position
        val lastItem = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 40 items, a last visible position of 39 counts as the end; NO_POSITION (-1) is
        // rejected separately below.
        val isAtEnd = lastItem == adapter.itemCount - 1

        return lastItem != RecyclerView.NO_POSITION && isAtEnd
    }

    private fun registerPurchaseUpdateListener() {
        setFragmentResultListener("purchase_update_result") { _, bundle ->
            presenter.onPurchaseUpdated(
                bundle.getBoolean("purchase_update_flag", false)
            )
        }
    }

    override fun showAds() {
        // Until a creative's content has loaded, every call (one per non-empty load) starts a new
        // banner load.
        if (!adLoaded) {
            // The banner is bound to this fragment's lifecycle through the handle that the load
            // returns.
            val handle = eshopAdsManager.loadBanner(
                binding.viewAds.creativeView,
                "m_app-andr_histr_scrl25_img_fix_1-1"
            )

          eshopAdsManager.bindToLifecycle(lifecycle, handle)
        }
    }
}
