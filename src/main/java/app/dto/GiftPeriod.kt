/*
 * Holds one gift period that Gson reads from JSON, with payment dates, amount, phone and status
 * display text. Every parameter has a default, so missing keys keep those defaults. isActive
 * defaults to true, and paymentData defaults to an empty PaymentData rather than null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GiftPeriod(
    @SerializedName("ID") val id: Long? = null,
    @SerializedName("hasButtonCanceled") val hasButtonCanceled: Boolean = false,
    @SerializedName("isActive") val isActive: Boolean = true,
    @SerializedName("nextPaymentDate") val nextPaymentDate: String? = null,
    @SerializedName("paymentDate") val paymentDate: String? = null,
    @SerializedName("paymentAmount") val paymentAmount: Double? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("statusColor") val statusColor: String? = null,
    @SerializedName("statusText") val statusText: String? = null,
    @SerializedName("paymentData") val paymentData: PaymentData? = PaymentData(),
)
