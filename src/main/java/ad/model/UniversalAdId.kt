/*
 * Read-only id and registry strings; clone() simply returns copy().
 */
package ad.model

data class UniversalAdId(
        val content: String?,
        val idRegistry: String?
): Cloneable{
    public override fun clone(): UniversalAdId {
        return this.copy();
    }
    companion object
}
