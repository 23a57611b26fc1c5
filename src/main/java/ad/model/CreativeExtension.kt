/*
 * Creative extension content with its type; both nullable, not Cloneable.
 */
package ad.model

data class CreativeExtension(
    val content: String?,
    val type: String?
)
