/*
 * Screen for phone login that chooses the login fragment from an authorization type string and
 * passes the phone data as arguments. The stored type starts as AppConstants.smsType and is
 * replaced only by a non-null constructor value. newFragment matches the stored type against the
 * AuthType values and falls back to the SMS fragment for any string it does not recognise.
 */
package screens

import androidx.core.os.bundleOf
import app.di.injector.LoginByInboundCallFragment
import app.login.sms.LoginBySmsFragment
import app.login2.LoginByCallFragment
import androidx.fragment.app.Fragment
import com.renrevia.sklad.AppConstants

class PhoneAuthScreen(
    phone: String,
    phoneWithMask: String,
    authorizationType: String?,
    checkString: String?,
    confirmationPhone: String?,
    confirmationTimeout: Long?,
    needStartOrder: Boolean
) : BaseScreen() {
    private var authorizationType: String? = AppConstants.smsType

    init {
        if (authorizationType != null) {
            this.authorizationType = authorizationType
        }
        // Here authorizationType refers to the constructor parameter, not the field, so a null
        // type is stored as a null entry in the bundle.
        arguments = bundleOf(
            ARG_PHONE to phone,
            ARG_PHONE_WITH_MASK to phoneWithMask,
            ARG_AUTHORIZATION_TYPE to authorizationType,
            ARG_CHECK_STRING to checkString,
            ARG_CONFIRMATION_PHONE to confirmationPhone,
            ARG_CONFIRMATION_TIMEOUT to confirmationTimeout,
            KEY_NEED_START_ORDER to needStartOrder
        )
    }

    override fun newFragment(): Fragment {
        // Example: "call_to_phone" gives LoginByCallFragment, "call_by_phone" gives
        // LoginByInboundCallFragment, and any other string gives LoginBySmsFragment.
        return if (authorizationType == AuthType.SMS.value) {
            LoginBySmsFragment()
        } else if (authorizationType == AuthType.CALL.value) {
            LoginByCallFragment()
        } else if (authorizationType == AuthType.INBOUND_CALL.value) {
            LoginByInboundCallFragment()
        } else {
            LoginBySmsFragment()
        }
    }

    /**
     * Maps each login method to the string that the authorization type is compared with.
     */
    enum class AuthType(value: String) {
        SMS("sms"), CALL("call_to_phone"), INBOUND_CALL("call_by_phone");

        val value: String

        init {
            this.value = value
        }
    }

    companion object {
        private const val KEY_NEED_START_ORDER = "NEED_START_ORDER"
        private const val ARG_PHONE = "arg_phone"
        private const val ARG_PHONE_WITH_MASK = "arg_phone_with_mask"
        private const val ARG_AUTHORIZATION_TYPE = "arg_authorization_type"
        private const val ARG_CHECK_STRING = "arg_check_string"
        private const val ARG_CONFIRMATION_PHONE = "arg_confirmation_phone"
        private const val ARG_CONFIRMATION_TIMEOUT = "arg_confirmation_timeout"
    }
}
