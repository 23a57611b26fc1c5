/*
 * Drives the partner action screen. The host must call onFilterChanged with a router and setAction
 * with an id before any loading, since every request's error callback and navigation use the
 * router. Loading fetches the chosen action and the list of all actions in parallel, and the promo
 * code request only runs once the action has loaded.
 */
package app.orders.presenter.impl

import app.basket2.UserPrefs
import app.rx.ErrorHandlerCallback
import app.error2.AuthException
import app.model.PartnerAction
import app.orders.presenter.OrdersPresenter
import app.repository.ProductRepository
import app.navigation.Router
import io.reactivex.android.schedulers.AndroidSchedulers

class OrdersPresenterImpl(
    private val productRepo: ProductRepository
) : OrdersPresenter() {

    /**
     * Null until setAction; while null, loadAction fetches nothing and the list is not filtered.
     */
    private var actionId: Long? = null
    /**
     * Set only when the action loads; onRefresh ignores taps until then.
     */
    private var selectedAction: PartnerAction? = null
    /**
     * lateinit: reading it before onFilterChanged throws UninitializedPropertyAccessException,
     * which loadAction, subscribeActions and the navigation methods all would do.
     */
    private lateinit var router: Router

    override fun loadData() {
        super.loadData()
        view.setEmptyVisible(true)
        loadAction()
        subscribeActions()
    }

    /**
     * Retry entry point: it first clears both error views and shows the loading state, then
     * repeats the same two requests as loadData.
     */
    override fun onAttach() {
        view.setProgressVisible(false)
        view.setButtonsEnabled(false)
        view.setEmptyVisible(true)
        loadAction()
        subscribeActions()
    }

    override fun showOrderDetails(action: PartnerAction) {
        router.openScreenWithData("screen_partner_action", action.actionId)
    }

    override fun onLoadStarted() {
        router.goBack()
    }

    /**
     * Asks for the promo code of the loaded action; the button shows loading until one of the two
     * handlers resets it.
     */
    override fun onRefresh() {
        selectedAction?.let {
            view.setRefreshing(true)
            productRepo.fetchDescription(it.actionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ErrorHandlerCallback<String>(router)
                        .withError { error -> onPromoRequestError(error) }
                        .withResult { promocode -> onPromoCodeReceived(promocode) }
                )
        }
    }

    private fun loadAction() {
        actionId?.let {
            productRepo.fetchCategory(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ErrorHandlerCallback<PartnerAction>(router)
                        .withError { error -> onActionError(error) }
                        .withResult { action -> onActionLoaded(action) }
                )
        }
    }

    private fun subscribeActions() {
        productRepo.fetchCategories()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorHandlerCallback<List<PartnerAction>>(router)
                    .withResult { onActionsLoaded(it) }
            )
    }

    /**
     * Shows the promo button to a signed-in user and the sign-in prompt otherwise.
     */
    private fun onActionLoaded(action: PartnerAction) {
        selectedAction = action
        view.setEmptyVisible(false)
        view.openOrderDetails(action)
        if (UserPrefs.getInstance().hasSession) view.hideEmptyState() else view.showError()
    }

    private fun onActionsLoaded(actions: List<PartnerAction>) {
        // Drops the current action from the list. For example, with actionId 7 and actions 5, 7,
        // 9, the view gets 5 and 9.
        view.showOrders(actions.filter { it.actionId != actionId })
    }

    /**
     * An AuthException goes to setButtonsEnabled(true) and any other error to
     * setProgressVisible(true). The true result is returned to ErrorHandlerCallback.
     */
    private fun onActionError(error: Throwable): Boolean {
        with (view) {
            setEmptyVisible(false)
            if (error is AuthException) setButtonsEnabled(true) else setProgressVisible(true)
        }
        return true
    }

    private fun onPromoRequestError(error: Throwable): Boolean {
        view.setRefreshing(false)
        if (error is AuthException) view.setButtonsEnabled(true) else view.showEmptyState()
        return true
    }

    private fun onPromoCodeReceived(promoCode: String) {
        view.setRefreshing(false)
        view.showMessage(promoCode)
    }

    override fun setAction(id: Long) {
        actionId = id
    }

    /**
     * Despite the name, this only stores the router that later calls need.
     */
    override fun onFilterChanged(router: Router) {
        this.router = router
    }
}
