/*
 * Advertiser name and id; clone is a field-by-field copy.
 */
package ad.model

data class Advertiser(
    val name: String?,
    val id: String?
) : Cloneable {
    public override fun clone(): Advertiser = copy()
}
