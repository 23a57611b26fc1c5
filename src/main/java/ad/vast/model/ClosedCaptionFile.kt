/*
 * A closed caption file's type, language and URL, all nullable.
 */
package ad.vast.model

data class ClosedCaptionFile(
    val type: String?,
    val language: String?,
    val url: String?
)
