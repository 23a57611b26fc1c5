/*
 * View model for onboarding. It exposes a fixed list of three pages as a read-only StateFlow, and
 * onFinish is the only action.
 */
package simple

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.store.ConsumableValue
import app.ui.base.ErrorHandlingViewModel
import com.renrevia.sklad.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Onboarding: the pages to swipe through; either button ends it on the phone login.
 */
class SimpleViewModel : ErrorHandlingViewModel() {

    class Page(@DrawableRes val image: Int, @StringRes val title: Int)

    /**
     * The pages show in list order: catalog, basket, pharmacy. The list is wrapped in
     * ConsumableValue, which the fragment reads with peek.
     */
    private val pagesMutable = MutableStateFlow(ConsumableValue(listOf(
        Page(R.drawable.ic_banner_0, R.string.onboarding_page_catalog),
        Page(R.drawable.ic_banner_1, R.string.onboarding_page_basket),
        Page(R.drawable.ic_banner_2, R.string.onboarding_page_pharmacy)
    )))
    val pages: StateFlow<ConsumableValue<List<Page>>> = pagesMutable.asStateFlow()

    fun onFinish() {
        /**
         * The skip button and the sign-in button both reach this one call.
         */
        globalCoordinator.setNotifications(false)
    }
}
