package app.mvp

import moxy.MvpView

/**
 * A Moxy view of the screens whose presenters extend [BasePresenter].
 */
interface BaseView : MvpView
