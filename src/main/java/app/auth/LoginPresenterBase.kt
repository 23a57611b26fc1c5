/*
 * Abstract Moxy presenter for the phone-entry view; subclasses implement click handling and
 * teardown, and receive an Activity and Router through bind calls.
 */
package app.auth

import android.app.Activity
import app.navigation.Router
import moxy.MvpPresenter

abstract class LoginPresenterBase : MvpPresenter<LoginEnterPhoneView>() {
    abstract fun onBackClicked()
    abstract fun onNextClicked()
    abstract fun onDestroyView()
    abstract fun bindActivity(activity: Activity)
    abstract fun bindRouter(router: Router)
}
