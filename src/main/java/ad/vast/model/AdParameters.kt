/*
 * Ad parameter content plus an optional XML-encoded flag; clone copies fields.
 */
package ad.vast.model

data class AdParameters(
    val content: String?,
    val xmlEncoded: Boolean?
) : Cloneable {
    public override fun clone(): AdParameters = copy()
}
