/*
 * Picks the screen after permissions: the start-app screen when user prefs hold no city, otherwise
 * home.
 */
package app.permission

import app.basket2.UserPrefs
import app.ui.base.ErrorHandlingViewModel
import screens.ScreenSource

class PermissionPresenter() : ErrorHandlingViewModel() {
    fun navigateNext() {
        if (!UserPrefs.getInstance().hasCity())
            globalCoordinator.openScreen(ScreenSource.START_APP, false)
        else
            globalCoordinator.openHome()
    }
}
