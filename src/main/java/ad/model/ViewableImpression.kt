/*
 * Holds four optional strings; clone can be a plain copy, as every field is an immutable String.
 */
package ad.model

data class ViewableImpression(
    var id: String? = null,
    var viewable: String? = null,
    var notViewable: String? = null,
    var viewUndetermined: String? = null
) : Cloneable {
    public override fun clone(): ViewableImpression {
        return copy()
    }

    companion object
}
