/*
 * Holds a phone number plus an optional code and check string for login confirmation.
 */
package login

data class ConfirmLoginParams(val phone: String, val code: String?, val checkString: String?)
