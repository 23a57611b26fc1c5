package fenvavex

/**
 * One permitted size: either exact w and h, or wratio and hratio with wmin. Every field defaults
 * to null.
 */
data class BannerFormat(

    /**
     * Width in device independent pixels (dips) of the ad unit
     */
    var width: Int? = null,

    /**
     * Height in device independent pixels (dips) of the ad unit.
     */
    var height: Int? = null,

    /**
     * Relative width when expressing size as a ratio.
     */
    var wratio: Int? = null,

    /**
     * Relative height when expressing size as a ratio.
     */
    var hratio: Int? = null,

    /**
     * The minimum width in device independent pixels (dips) at which the ad will be displayed.
     */
    var wmin: Int? = null,

    var ext: Map<String, Any?>? = null
)
