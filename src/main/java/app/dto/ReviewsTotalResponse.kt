/*
 * Review summary holding the average rating and the review count, each null when absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ReviewsTotalResponse(
    @SerializedName("averageRating")
    val averageRating: Float? = null,
    @SerializedName("reviewsNumber")
    val reviewsNumber: Int? = null
)
