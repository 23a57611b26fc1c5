/*
 * Holds whether a call is needed and an optional confirmation phone.
 */
package screens

data class CallData(
    val isNeedCall: Boolean=false,
    val confirmationPhone: String?=null,
)
