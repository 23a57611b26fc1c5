package tracking

/**
 * One Tracking element of a Linear creative. tracked marks a progress event already reported.
 */
data class VastTracking(
    val url: String?,
    val event: String?,
    val offset: String?
) : Cloneable {
    var tracked: Boolean = false

    public override fun clone(): VastTracking = copy().also { it.tracked = tracked }

    /**
     * The VAST event names a Tracking element can carry.
     */
    enum class VastEventType(val value: String) {
        CREATIVE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        PROGRESS("progress"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        RESUME("resume"),
        EXPAND("expand"),
        COLLAPSE("collapse"),
        SKIP("skip"),
        CLOSE("close");

        companion object {
            /** The type whose event name matches, or null for an unknown name. */
            fun fromValue(value: String): VastEventType? = entries.find { it.value == value }

            fun fromString(value: String): VastEventType? = fromValue(value)
        }
    }
}
