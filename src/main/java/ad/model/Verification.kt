/*
 * Holds a verification vendor, its two resources, tracking events and parameters; clone gives a
 * new parameter list and clones each nested object.
 */
package ad.model

data class Verification(
    val vendor: String?,
    val javaScriptResource: JavaScriptResource?,
    val executableResource: VerificationResource?,
    val tracking: TrackingEvents?,
    val verificationParameters: List<String>?,
) : Cloneable {
    /**
     * The vendor string is shared as is, since strings are immutable; any null field stays null in
     * the copy.
     */
    public override fun clone(): Verification = copy(
        javaScriptResource = javaScriptResource?.clone(),
        executableResource = executableResource?.clone(),
        tracking = tracking?.clone(),
        verificationParameters = verificationParameters?.toList()
    )

    companion object
}
