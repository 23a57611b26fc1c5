/*
 * Handles the onboarding buttons: skip opens the main screen at once, and next moves on to the
 * following screen.
 */
package com.renrevia.sklad.april.ui.onboarding

import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen

class OnboardingViewModel : BaseViewModelScreen() {
    fun onSkipClick() {
        globalCoordinator.openMainScreen()
    }

    fun onNextClick() {
        globalCoordinator.openNextScreen()
    }
}
