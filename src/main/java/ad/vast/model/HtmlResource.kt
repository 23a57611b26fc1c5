/*
 * Wraps an HTML resource's content string, which may be null.
 */
package ad.vast.model

data class HtmlResource(
    val content: String?
)
