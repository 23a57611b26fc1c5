/*
 * Holds a mutable average rating and review count, both zero by default.
 */
package app.model

import java.io.Serializable

data class ReviewsTotalEntity(var averageRating: Float = 0f, var reviewsNumber: Int = 0) : Serializable
