/*
 * Holds an ad's verification entries; clone also clones each entry.
 */
package ad.model

data class AdVerifications(
    val verifications: List<Verification>
) : Cloneable {
    public override fun clone(): AdVerifications = copy(verifications = verifications.map { it.clone() })
}
