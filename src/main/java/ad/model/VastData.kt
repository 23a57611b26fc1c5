/*
 * Holds a version string, a list of ads and a list of error URLs.
 */
package ad.model

data class VastData(
    var version: String? = null,
    var ads: List<Ad>? = null,
    var errorUrls: List<String>? = null
) : Cloneable {
    public override fun clone(): VastData {
        return copy(
            ads = ads?.map { it.clone() }?.toList(),
            errorUrls = errorUrls?.toList()
        )
    }

    companion object
}
