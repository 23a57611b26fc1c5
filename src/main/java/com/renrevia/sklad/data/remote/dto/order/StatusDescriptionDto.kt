/*
 * Gson-filled holder of three nullable texts read from the JSON keys delivery, offlinePayment and
 * onlinePayment.
 */
package com.renrevia.sklad.data.remote.dto.order

import com.google.gson.annotations.SerializedName

class StatusDescriptionDto {
    @SerializedName("delivery")
    var delivery: String? = null

    @SerializedName("offlinePayment")
    var offlinePayment: String? = null

    @SerializedName("onlinePayment")
    var onlinePayment: String? = null
}
