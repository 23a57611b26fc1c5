package ad.model

/**
 * One child of VideoClicks (ClickThrough, ClickTracking or CustomClick): its id and URL.
 */
data class ClickTracking(
    val id: String?,
    val url: String?
) : Cloneable {
    public override fun clone(): ClickTracking = copy()
}
