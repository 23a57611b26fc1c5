/*
 * Screen that opens LoginEnterPhoneFragment with a NEED_START_ORDER flag, the same key that
 * PhoneAuthScreen uses.
 */
package screens

import androidx.core.os.bundleOf
import app.di.inject.LoginEnterPhoneFragment

class StartOrderScreen(needStartOrder: Boolean) : BaseScreen() {
    init {
        arguments = bundleOf("NEED_START_ORDER" to needStartOrder)
    }

    override fun newFragment(): LoginEnterPhoneFragment {
        return LoginEnterPhoneFragment()
    }
}
