package ad.model

/**
 * One Ad element of a VAST document: its attributes and either an InLine or a Wrapper body.
 */
data class Ad(
    val id: String?,
    val sequence: String?,
    val conditionalAd: String?,
    val adType: String?,
    var inLine: InLine?,
    var wrapper: Wrapper?
) : Cloneable {
    public override fun clone(): Ad = copy(
        inLine = inLine?.clone(),
        wrapper = wrapper?.clone()
    )

    companion object
}
