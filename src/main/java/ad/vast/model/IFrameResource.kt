/*
 * Wraps an iframe resource's content; Icon holds one as I_frameResource.
 */
package ad.vast.model

data class IFrameResource(
    val content: String?
)
