/*
 * Sends the user on from the permission screen: to the start-app screen when the client is not
 * authorized, otherwise straight to the main screen.
 */
package com.renrevia.sklad.april.ui.permission

import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import d2.AppScreen
import y3.ClientSettingsManager

class PermissionViewModel : BaseViewModelScreen() {
    fun onContinueClick() {
        if (!ClientSettingsManager.get().isAuthorized) {
            globalCoordinator.openScreen(AppScreen.START_APP, false)
        } else {
            globalCoordinator.openMainScreen()
        }
    }
}
