/*
 * Models an inline ad as a mutable, nullable data class whose clone() returns a copy with fresh
 * lists and cloned nested models, so changing them leaves the source untouched.
 */
package ad.model

data class InLine(
        var adSystem: String?,
        var adTitle : String?,
        var impressionUrls: MutableList<String>?,
        var adServingId : String?,
        var category: Category?,
        var description: String?,
        var advertiser: Advertiser?,
        var pricing: Pricing?,
        var survey: Survey?,
        var errorUrls: MutableList<String>?,
        var expires : Int?,
        var viewableImpression: ViewableImpression?,
        var adVerifications: AdVerifications?,
        var creatives: MutableList<Creative>?
): Cloneable {
    public override fun clone(): InLine {
        // copy() alone would share list and nested references; each ?. chain keeps nulls null, and
        // category is carried over as the same reference.
        return this.copy(
                impressionUrls = impressionUrls?.toMutableList(),
                advertiser = advertiser?.clone(),
                pricing = pricing?.clone(),
                survey = survey?.clone(),
                errorUrls = errorUrls?.toMutableList(),
                viewableImpression = viewableImpression?.clone(),
                adVerifications = adVerifications?.clone(),
                creatives = creatives?.map { it.clone() }?.toMutableList()

        )
    }
    companion object
}
