/*
 * A category value with its authority, both nullable; not Cloneable.
 */
package ad.model

data class Category(
    val category: String?,
    val authority: String?
)
