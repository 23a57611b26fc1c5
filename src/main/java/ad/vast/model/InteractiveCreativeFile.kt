/*
 * Interactive creative file: URL, type, API framework, variable-duration flag.
 */
package ad.vast.model

data class InteractiveCreativeFile(
    val url: String?,
    val type: String?,
    val apiFramework: String?,
    val variableDuration: Boolean?
)
