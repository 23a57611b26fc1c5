package ad.model

import ad.vast.model.LinearAdMedia

/**
 * One Creative element of an InLine or Wrapper ad; linear is set when it holds a Linear child.
 */
data class Creative(
    val id: String?,
    val sequence: String?,
    val adId: String?,
    val apiFramework: String?,
    val universalAdIds: List<UniversalAdId>?,
    val creativeExtensions: List<CreativeExtension>?,
    val linear: LinearAdMedia?
) : Cloneable {
    public override fun clone(): Creative = copy(
        universalAdIds = universalAdIds?.toList(),
        creativeExtensions = creativeExtensions?.toList(),
        linear = linear?.clone()
    )

    companion object
}
