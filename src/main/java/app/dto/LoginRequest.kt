/*
 * Login request body with a numeric phone, a confirmation code and the checkString echoed from
 * LoginResponse.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("phone") var phone: Long? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("checkString") var checkString: String? = null,
)
