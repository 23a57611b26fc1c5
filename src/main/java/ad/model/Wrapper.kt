/*
 * Holds three Boolean flags, a tag URI and ad system string, and nested impression, pricing,
 * viewability, verification and creative data.
 */
package ad.model

data class Wrapper(
    val followAdditionalWrappers: Boolean,
    val allowMultipleAds: Boolean,
    val fallbackOnNoAd: Boolean,
    val vastAdTagUri: String?,
    val adSystem: String?,
    val impressionUrls: List<String>?,
    val pricing: Pricing?,
    val errorUrls: List<String>?,
    val viewableImpression: ViewableImpression?,
    val adVerifications: AdVerifications?,
    val creatives: List<Creative>?,
) : Cloneable {
    /**
     * Booleans and strings carry over unchanged; each list is rebuilt, each nested object is
     * cloned, and null fields stay null.
     */
    public override fun clone(): Wrapper = copy(
        impressionUrls = impressionUrls?.toList(),
        pricing = pricing?.clone(),
        errorUrls = errorUrls?.toList(),
        viewableImpression = viewableImpression?.clone(),
        adVerifications = adVerifications?.clone(),
        creatives = creatives?.map { it.clone() }?.toList()
    )

    companion object
}
