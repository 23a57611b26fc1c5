/*
 * Presenter for the legal info list: it seeds the list with a local distance-sale entry, then
 * fetches FAQs on the IO dispatcher and appends them, so the local entry sits at position 0.
 * Results and errors reach the view on the main dispatcher, and setRouter must run before any
 * click or failed load, since router is lateinit.
 */
package app.ui.legalinfo

import android.util.Log
import api.ApiService
import app.navigation.Router
import app.ui.OrderStatusUtils
import app.util.ErrorHandler
import com.renrevia.sklad.R
import com.renrevia.sklad.data.remote.dto.FaqDto
import faq2.BasePresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LegalInfoPresenterImpl(private val aprilRestService: ApiService) : BasePresenter() {

    private lateinit var router: Router
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a retried load can still
     * launch.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(ioDispatcher + job)

    private val faqs = mutableListOf<FaqDto>()

    private fun loadData() {
        view.setLoading(true)
        scope.launch {
            runCatching {
                aprilRestService.getFaq()
            }.onSuccess {
                // Null or empty responses add nothing, leaving the list as it was.
                if (!it.isNullOrEmpty()) {
                    faqs.addAll(it)
                }
                withContext(uiDispatcher) {
                    view.setLoading(false)
                    view.showFaqs(faqs)
                }
            }.onFailure {
                Log.e("LegalInfoPresenter", "Failed to load FAQs", it)
                withContext(uiDispatcher) {
                    view.setLoading(false)
                    view.showFaqs(faqs)
                    // ErrorHandler receives loadData as a retry action; a retry appends a fresh
                    // response to the same list.
                    ErrorHandler.handleError(it, router) { loadData() }
                }
            }
        }
    }

    private fun addDistanceSaleItem() {
        faqs.add(FaqDto().apply {
            slug = "distance_sale"
            question =
                OrderStatusUtils.getFormattedAppString(R.string.drawer_distance_sale_app_title)
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDistanceSaleItem()
        loadData()
    }

    override fun onItemClick(position: Int) {
        // Index 0 is the entry added by addDistanceSaleItem before loading, so it opens its own
        // screen; other positions index faqs directly.
        if (position == 0) {
            openDistanceSale()
            return
        }
        openLegalInfoItem(faqs[position])
    }

    private fun openDistanceSale() {
        router.openScreenWithData("screen_distance_sale", true)
    }

    private fun openLegalInfoItem(item: FaqDto) {
        router.openScreenWithData("screen_legal_info_item", item)
    }

    override fun onBackClick() {
        router.goBack()
    }

    override fun setRouter(router: Router) {
        this.router = router
    }

}
