package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of POST event: which advert, in which app run, and what happened (e.g. "adShow").
 */
data class EventBody(
    @SerializedName("ID") val id: Long,
    @SerializedName("sessionID") val sessionId: Int,
    @SerializedName("event") val event: String,
)
