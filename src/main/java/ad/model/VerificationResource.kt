/*
 * Verification resource URI, API framework and type; clone copies fields.
 */
package ad.model

data class VerificationResource(
    val uri: String?,
    val apiFramework: String?,
    val type: String?
) : Cloneable {
    public override fun clone(): VerificationResource = copy()
}
