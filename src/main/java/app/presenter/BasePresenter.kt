package app.presenter

/**
 * The gift history's presenter as its screen (CalleTecFragment) calls it: [view] is the view state,
 * [renderHistory] shows the history when the first view attaches.
 */
abstract class BasePresenter : OrdersPresenter() {

    fun view(): OrdersView = viewState

    override fun onStart() = renderHistory()

    open fun renderHistory() {}
}
