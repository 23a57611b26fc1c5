/*
 * Drives the product-replacement screen: it subscribes to the manager's replacement stream, turns
 * each model into a row list of dividers, original and replacing products, replacer toggles and a
 * trailing footer, and pushes that list to the view. Tapping a replacer swaps the rows next to it,
 * asks the manager to replace the product and requests recalculated bonuses, and the result
 * rebuilds the list. Subscriptions share one CompositeDisposable that onDestroy releases, and
 * router must be set through onItemClick before any navigation.
 */
package app.replacement

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.basket.BasketReplacementManager
import app.navigation.Router
import app.replacement2.ReplacementPresenter as BaseReplacementPresenter
import app.util.ErrorHandler
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket
import com.renrevia.sklad.data.entity.basket.ProductReplacementModel
import com.renrevia.sklad.data.entity.order.ReplacementItem
import com.renrevia.sklad.data.entity.product.ProductInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ReplacementPresenter(private val orderUseCase: BasketReplacementManager)
    : BaseReplacementPresenter() {

    /**
     * Flat row list shown by the view; each Replacer sits between the two Replaceable rows it
     * swaps.
     */
    private val replacementItems = ArrayList<ReplacementItem>()
    private val disposables = CompositeDisposable()
    /**
     * Holds only the newest bonus recalculation, so an earlier request still in flight is disposed
     * and its result is dropped.
     */
    private var recalculateDisposable: Disposable? = null
    private var remarks: String? = null
    private var remarksHint: String? = null
    lateinit var router: Router

    override fun onStart() {
        super.onStart()
        loadReplacements()
        AnalyticsTracker.getInstance().track(AnalyticsEvent.OPEN_REPLACEMENTS_SCREEN)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun loadItems() {
        AnalyticsTracker.getInstance().track(AnalyticsEvent.TAP_BY_BACK_BUTTON)
        goBack()
    }

    override fun onAttach() {
        // The error is shown only when both the remarks and their hint are non-blank.
        if (!remarks.isNullOrBlank() && !remarksHint.isNullOrBlank()) {
            view.showError(remarks!!, remarksHint!!)
        }
    }

    override fun onDetach() {
        AnalyticsTracker.getInstance().track(AnalyticsEvent.TAP_BY_REPLACE_ALL_BUTTON)
        // Back navigation waits for commitReplacements to emit, and the subscription ends with the
        // screen.
        orderUseCase.commitReplacements().observeOn(AndroidSchedulers.mainThread())
            .subscribe { goBack() }
            .let { disposables.add(it) }
    }

    override fun onCancel() {
        AnalyticsTracker.getInstance().track(AnalyticsEvent.TAP_BY_CONTINUE_BUTTON)
        goBack()
    }

    override fun onConfirm() {
    }

    override fun onItemClick(router: Router) {
        this.router = router
    }

    override fun onItemSelected(position: Int) {
        // The position comes from the view; Dividers and the Footer fall through to Unit and do
        // nothing.
        val item = replacementItems[position]

        when (item) {
            is ReplacementItem.Replaceable -> openProductDetails(item.product)
            is ReplacementItem.Replacer -> swapReplacer(position)
            else -> Unit
        }
    }

    private fun openProductDetails(product: ProductInfo) {
        router.openScreenWithData("screen_product_short", product.id)
    }

    // Swaps the products around the replacer at the given position and toggles its state
    private fun swapReplacer(position: Int) {
        val replaceable1Pos = position - 1
        val replaceable2Pos = position + 1
        val replacer = replacementItems[position] as? ReplacementItem.Replacer ?: return
        val replaceable1 =
                replacementItems[replaceable1Pos] as? ReplacementItem.Replaceable ?: return
        val replaceable2 =
                replacementItems[replaceable2Pos] as? ReplacementItem.Replaceable ?: return

        // The row above the replacer is the product in use; it is replaced by the row below,
        // keeping its count.
        replaceProduct(replaceable1.product, replaceable2.product, replaceable1.count)

        // The rows swap so the active product stays above without background. For example, sums of
        // 500 above and 380 below give a benefit of 380 - 500 = -120, and swapping back gives
        // +120.
        replacementItems[replaceable1Pos] = replaceable2.copy(hasBackground = false)
        replacementItems[replaceable2Pos] = replaceable1.copy(hasBackground = true)

        val benefit = (replaceable2.sum - replaceable1.sum).toInt()
        replacementItems[position] =
                replacer.copy(benefit = benefit, isReplaced = !replacer.isReplaced)

        // The swapped list is shown at once, and the recalculation result later rebuilds it
        // through processReplacements.
        recalculatePrices()

        view.showReplacements(replacementItems)
    }

    private fun goBack() {
        orderUseCase.finishReplacements()
        router.goBack()
    }

    private fun replaceProduct(
            productToBeReplaced: ProductInfo,
            productByReplacement: ProductInfo,
            count: Int) {
        orderUseCase.replaceProduct(productToBeReplaced, productByReplacement, count)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe({}, { e ->
                ErrorHandler.handleError(e, router) {
                    // The retry passed to ErrorHandler reruns the same replacement with the same
                    // arguments.
                    replaceProduct(productToBeReplaced, productByReplacement, count)
                }
            })
    }

    private fun loadReplacements() {
        orderUseCase.replacementsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ replacements ->
                view.showMessage(replacements.title, replacements.remarks)
                // Values from the last emission that carried them are kept, so a later null does
                // not clear them.
                replacements.remarks?.let { remarks = it }
                replacements.remarksHint?.let { remarksHint = it }
                processReplacements(replacements)
            })
            .let { disposables.add(it) }
    }

    private fun processReplacements(model: ProductReplacementModel) {
        // The list is rebuilt from scratch. For example, startSum 500 with benefitSum 120 yields
        // Divider(false), Replaceable 500, Replacer with benefit 120, Replaceable 380 with
        // background and Divider, and updateFooter then appends the Footer.
        replacementItems.clear()
        replacementItems.add(ReplacementItem.Divider(false))
        model.replacements?.forEach {
            replacementItems.add(ReplacementItem.Replaceable(it.replaceable, it.count, it.startSum))
            it.replacing?.let { product ->
                val replacerId = it.replaceable.id + product.id
                val benefit = it.benefitSum ?: 0
                replacementItems.add(ReplacementItem.Replacer(replacerId, benefit, it.hasReplaced))
                val sum = it.startSum - (it.benefitSum ?: 0)
                replacementItems.add(ReplacementItem.Replaceable(product, it.count, sum, true))
            }

            replacementItems.add(ReplacementItem.Divider())
        }

        updateFooter()
        view.showReplacements(replacementItems)
    }

    private fun updateFooter() {
        var priceWithNoReplacements = 0.0
        var priceStartReplaceables = 0.0
        var priceStartPositions = 0.0
        var priceCurrent = 0.0

        var currentSum = 0.0
        // currentSum tracks the latest original row so the following background row can be
        // compared with it. For example, 500 then 380 adds 500 and then subtracts 120, leaving
        // priceCurrent at 380, while a dearer replacing product changes nothing.
        replacementItems.forEach {
            if (it is ReplacementItem.Replaceable) {
                if (it.hasBackground) {
                    // A cheaper replacing product lowers the current total
                    if (it.sum < currentSum) {
                        priceCurrent -= currentSum - it.sum
                    }
                } else {
                    priceStartReplaceables += it.sum
                    priceCurrent += it.sum
                    currentSum = it.sum
                    // The no-card unit price times the count is used, and a missing price counts
                    // as 0.
                    priceWithNoReplacements += (it.product.price?.withoutCard ?: 0.0) * it.count
                }
            }
        }

        priceStartPositions = priceWithNoReplacements - priceStartReplaceables
        // A footer left by an earlier call is dropped, so repeated updates, such as after a failed
        // recalculation, keep only one.
        if (replacementItems[replacementItems.lastIndex] is ReplacementItem.Footer) {
            replacementItems.removeAt(replacementItems.lastIndex)
        }
        replacementItems.add(
                ReplacementItem.Footer(
                        priceWithNoReplacements,
                        priceStartPositions,
                        priceStartReplaceables
                ))
        view.showLocation(priceStartReplaceables, priceCurrent)
    }

    private fun recalculatePrices() {
        recalculateDisposable?.dispose()
        // Only the rows without background, the products currently chosen, are sent with their
        // counts, and the view shows its empty state while the request runs.
        recalculateDisposable = orderUseCase.getIndividualBonuses(
                replacementItems
                        .filter
                        { it is ReplacementItem.Replaceable && !it.hasBackground }
                        .map { it as ReplacementItem.Replaceable }
                        .map { ProductInfoForBonusesBasket(it.product.id, it.count) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showEmptyState() }
            .subscribe(::processReplacements, ::onPriceRecalculateError)
            .also { disposables.add(it) }
    }

    private fun onPriceRecalculateError(e: Throwable) {
        // The retry reruns the recalculation, and the footer is rebuilt from the locally swapped
        // rows.
        ErrorHandler.handleError(e, router) { recalculatePrices() }
        updateFooter()
    }
}
