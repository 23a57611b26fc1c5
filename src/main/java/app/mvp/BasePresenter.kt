package app.mvp

import moxy.MvpPresenter

/**
 * A Moxy presenter that reaches its view as [view] (the view state) and starts its work in
 * [onStart], when the first view attaches.
 */
abstract class BasePresenter<V : BaseView> : MvpPresenter<V>() {

    protected val view: V
        get() = viewState

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onStart()
    }

    open fun onStart() {}
}
