package ad.vast.model

/**
 * One Icon of a Linear creative: its attributes, view tracking URLs, click data and resources.
 */
data class Icon(
    val program: String?,
    val width: String?,
    val height: String?,
    val xPosition: String?,
    val yPosition: String?,
    val duration: String?,
    val offset: String?,
    val apiFramework: String?,
    val pxRatio: String?,
    val iconViewTracking: List<String>?,
    val hoverText: String?,
    val iconClicks: IconClicks?,
    val staticResource: StaticResource?,
    val I_frameResource: IFrameResource?,
    val htmlResource: HtmlResource?
) : Cloneable {
    public override fun clone(): Icon = copy(
        iconViewTracking = iconViewTracking?.toList(),
        staticResource = staticResource?.clone()
    )
}
