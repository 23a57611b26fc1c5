/*
 * Result of the gift-subscription phone check, holding a blocked flag and an optional message,
 * with value equality.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class ValidatePhoneGiftSubscribeResponse {
    @SerializedName("blocked")
    private var isBlocked: Boolean = false

    @SerializedName("message")
    var message: String? = null
        private set

    fun isBlocked(): Boolean {
        return isBlocked
    }

    /**
     * Equal only when both the flag and the message match, and two null messages count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ValidatePhoneGiftSubscribeResponse) return false
        val that = o
        return isBlocked == that.isBlocked && message == that.message
    }

    override fun hashCode(): Int {
        // A blocked result with a null message hashes to 31*1+0 = 31, which stays consistent with
        // equals.
        var result = if (isBlocked) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidatePhoneGiftSubscribeResponse(" +
                "isBlocked=" + isBlocked +
                ", message=" + message +
                ")"
    }
}
