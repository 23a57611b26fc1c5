package fenvavex

/**
 * Banner impression details in the FenvaVex shape. Every property defaults to null, so
 * RTBBannerDTO() is a valid empty banner. A null list means the field is absent, which differs
 * from an empty list. Equality and copy cover every field, including ext.
 */
data class Banner(

    /**
     * Unique identifier for this banner object.
     */
    var id: String? = null,

    /**
     * Array of format objects representing the banner sizes permitted.
     */
    var format: List<BannerFormat>? = null,

    /**
     * Exact width in device independent pixels (DIPS)
     */
    var w: Int? = null,

    /**
     * Exact height in device independent pixels (DIPS)
     */
    var h: Int? = null,

    /**
     * Blocked creative type(s)
     */
    var btype: List<ApiFramework>? = null,

    /**
     * Blocked creative attributes.
     */
    var battr: List<Int>? = null,

    /**
     * The optional [AdPosition] of the banner.
     */
    var position: AdPosition? = null,

    /**
     * Content MIME types supported
     */
    var mimes: List<String>? = null,

    /**
     * 0 if it can only be contained within an iframe, else 1, optional.
     */
    var topframe: BooleanFlag? = null,

    /**
     * Directions in which the ad can expand.
     */
    var expdir: List<ExpandableDirection>? = null,

    /**
     * List of supported API frameworks for this impression.
     * If an API is not explicitly listed, it is assumed not to be supported.
     */
    var api: List<Int>? = null,

    /**
     * Video Creative Model flag, or null if it is not known.
     */
    var vcm: BooleanFlag? = null,

    var ext: Map<String, Any?>? = null
)
