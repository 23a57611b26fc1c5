/*
 * Screen that opens GiftPeriodSuccessFragment with a phone string and a flag that is true only for
 * GIFT_PERIOD_SUCCESS.
 */
package screens

import androidx.core.os.bundleOf
import app.gift.success.GiftPeriodSuccessFragment

class GiftScreen(type: GiftResultType, phone: String) : BaseScreen() {

    init {
        // Any other type, such as GIFT_SUBSCRIPTION_SUCCESS, stores false under the period key.
        arguments = bundleOf(
            GiftScreen.Companion.ARG_IS_PERIOD to (type == GiftResultType.GIFT_PERIOD_SUCCESS),
            GiftScreen.Companion.ARG_PHONE_STRING to phone
        )
    }

    override fun newFragment(): GiftPeriodSuccessFragment {
        return GiftPeriodSuccessFragment()
    }

    companion object {
        private const val ARG_IS_PERIOD = "is_period_boolean_arg"
        private const val ARG_PHONE_STRING = "phone_string_arg"
    }
}
