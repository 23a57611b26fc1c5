package app.presenter

/** The gift history's presenter under the name the registry and the Moxy binder give it. */
abstract class CalleTecPresenter : BasePresenter()
