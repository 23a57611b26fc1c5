/*
 * Holds the login reply: a token, timeouts, a confirmation phone and checkString. phone is the
 * only mutable field, so it can be set after parsing.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("timeout") val timeout: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("confirmationPhone") val confirmationPhone: String? = null,
    @SerializedName("checkString") val checkString: String? = null,
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("confirmationTimeout") val confirmationTimeout: Long? = null,
    var phone: String? = null,
)
