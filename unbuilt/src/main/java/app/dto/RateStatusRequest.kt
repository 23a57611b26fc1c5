package app.dto

import json2.SerializedName

/**
 * Serialized under the key reviewAccepted. It is private, so nothing outside reads it back.
 */
data class RateStatusRequest(
    @SerializedName("reviewAccepted") private val reviewAccepted: Boolean
)
