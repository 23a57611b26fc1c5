/*
 * Fragment listing a product's promo sets. loadPromoSets fetches the section through the
 * interactor, keeps its kits in promoSets and hands them to PromoSetAdapter, whose callbacks add a
 * set to the basket, open a product or show pharmacy stock. addedCounts tracks additions per row
 * and is reset on each reload. Navigation goes through the parent fragment's router, so screens
 * open only when the parent is a RouterProvider.
 */
package app.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.basket.BasketSyncManager
import app.basket.ProductDetailsInteractor
import app.databinding.PromoSetAllBinding
import app.dto.BasketSummary
import app.dto.ItemState
import app.navigation.BackHandler
import app.navigation.RouterProvider
import app.rx.ErrorHandlerCallback
import app.rx.SchedulerProvider
import app.ui.setGone
import app.ui.setVisibleOrGone
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.PharmacyInfo
import com.renrevia.sklad.data.entity.product.ProductFullInfo
import di.AppInjector

/**
 * All promo sets of one product (`screen_all_promo_set`, opened by ProductDetailScreen with the
 * product id under "product_id_long_arg"). Each set can be put into the basket as a whole, up to
 * its basket limit; its products open their cards and its availability opens the pharmacies.
 */
class PromoSetAllFragment : Fragment(), BackHandler {

    /**
     * Reading either of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var interactor: ProductDetailsInteractor
    lateinit var basketSyncManager: BasketSyncManager

    /**
     * Null outside the view's lifetime, set in onCreateView and cleared in onDestroyView, so
     * callbacks arriving later skip their UI work.
     */
    private var binding: PromoSetAllBinding? = null
    private val promoSets = mutableListOf<BasketSummary>()
    /**
     * Keyed by adapter position; the value is how many times that row's set was added since the
     * last load.
     */
    private val addedCounts = mutableMapOf<Int, Int>()
    private val adapter = PromoSetAdapter(::onProductClick, ::onAddBasketClick, ::onAvailabilityClick)

    /**
     * Recomputed on each access; null when the parent is not a RouterProvider, and then the
     * navigation calls do nothing.
     */
    private val router get() = (parentFragment as? RouterProvider)?.router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PromoSetAllBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setTitle(R.string.all_promo_sets_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        binding.toolbar.setNavigationOnClickListener { handleBack() }
        binding.allPromoSetRv.adapter = adapter
        // Pull to refresh, a tap on the error view and first display all reload through the same
        // path.
        binding.allPromoSetRefresh.setOnRefreshListener { loadPromoSets() }
        binding.allPromoError.setOnClickListener { loadPromoSets() }
        loadPromoSets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The back press always counts as handled, even when there is no router to go back with.
     */
    override fun handleBack(): Boolean {
        router?.goBack()
        return true
    }

    private fun loadPromoSets() {
        // Without the product id argument nothing loads and the progress is never shown.
        val productId = arguments?.getLong("product_id_long_arg") ?: return
        showProgress(true)
        binding?.allPromoError?.setGone()
        interactor.getProductQuestions(productId)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ErrorHandlerCallback<app.dto.SectionInfo>(null)
                .onSuccess { section ->
                    showProgress(false)
                    // Replaces the list wholesale; a null kits list becomes empty, and counts
                    // reset because positions may now point at different sets.
                    promoSets.clear()
                    promoSets.addAll(section.kits.orEmpty())
                    addedCounts.clear()
                    adapter.setPromoSets(promoSets)
                }
                .onError {
                    showProgress(false)
                    binding?.allPromoError?.setVisibleOrGone(true)
                    true
                })
    }

    private fun showProgress(show: Boolean) {
        val binding = binding ?: return
        binding.allPromoProgressWrapperFl.setVisibleOrGone(show)
        binding.allPromoProgress.setVisibleOrGone(show)
        // Hiding the progress also stops the swipe-refresh spinner, so the first load and a pull
        // to refresh end the same way.
        if (!show) binding.allPromoSetRefresh.isRefreshing = false
    }

    private fun onProductClick(productId: Long) {
        router?.openScreenWithData("screen_product", productId)
    }

    /** The set's limitBasket caps how many times it can be added; reaching it disables the row. */
    private fun onAddBasketClick(position: Int) {
        // A position outside the list is ignored.
        val promoSet = promoSets.getOrNull(position) ?: return
        // Saved so the set's extraInfo can be restored if the sync fails.
        val before = promoSet.extraInfo
        adapter.setPromoState(position, ItemState.PROGRESS)
        basketSyncManager.syncOnAuthUpdate(promoSet)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ErrorHandlerCallback<Any>(router)
                .onComplete {
                    val added = (addedCounts[position] ?: 0) + 1
                    addedCounts[position] = added
                    // With limitBasket 2, the first success gives a count of 1 and ADDED, and the
                    // second gives 2 and DISABLED.
                    adapter.setPromoState(position, if (added == promoSet.limitBasket) ItemState.DISABLED else ItemState.ADDED)
                }
                .onError {
                    // On failure the row's extraInfo goes back to its earlier value and the row is
                    // redrawn; its count stays as it was.
                    promoSet.extraInfo = before
                    adapter.notifyItemChanged(position)
                    false
                })
    }

    private fun onAvailabilityClick(position: Int) {
        val promoSet = promoSets.getOrNull(position) ?: return
        interactor.getPharmacyStockForBasket(promoSet.toShortBasketProducts())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ErrorHandlerCallback<List<PharmacyInfo>>(router)
                .onSuccess { pharmacies ->
                    val data = ProductFullInfo()
                    // The pharmacies screen receives an otherwise empty ProductFullInfo that
                    // carries only the stock list.
                    data.availabilities = pharmacies
                    router?.openScreenWithData("screen_pharmacies", data)
                })
    }
}
