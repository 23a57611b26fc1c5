/*
 * Request body that carries whether a review was accepted, serialized as reviewAccepted.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class RateStatusRequest(
    @SerializedName("reviewAccepted") private val reviewAccepted: Boolean
)
