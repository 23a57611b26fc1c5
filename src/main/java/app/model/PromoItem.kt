/*
 * Holds one promo entry, whose count is kept as text.
 */
package app.model

data class PromoItem(
    val image: String,
    val text: String,
    val count: String,
    val productId: Long
)
