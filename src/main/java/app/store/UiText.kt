/*
 * Describes display text as a literal, a string resource with arguments, or a plural resource with
 * a quantity.
 */
package app.store

sealed interface UiText {
    data class Text(val text: CharSequence) : UiText
    data class Resource(val resId: Int, val args: List<Any> = emptyList()) : UiText
    data class Plurals(
        val resId: Int,
        val quantity: Int,
        val args: List<Any>
    ) : UiText
}
