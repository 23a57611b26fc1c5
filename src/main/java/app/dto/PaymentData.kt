/*
 * Holds the name and logo of a payment method, nested inside GiftPeriod.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PaymentData(
    @SerializedName("generalName") val generalName: String? = null,
    @SerializedName("logo") val logo: String? = null,
)
