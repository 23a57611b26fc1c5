package app.dto

import json2.SerializedName

data class ReviewsTotalResponse(
    @SerializedName("averageRating")
    val averageRating: Float? = null,
    @SerializedName("reviewsNumber")
    val reviewsNumber: Int? = null
)
