package fenvavex

/**
 * The top-level bid request object contains the bid request ID
 * as well as details about the publisher ([App] object),
 * the user’s device ([RtbDeviceDto] object) and the impression
 * opportunities within that context (array of [RtbImp] objects)
 */
data class BidRequest(

    /**
     * Unique ID of the bid request. Required.
     */
    val id: String,

    val imp: List<RtbImp>,

    /**
     * Details about the publisher's app.
     */
    var app: App? = null,

    /**
     * Details about the user's device.
     */
    var device: RtbDeviceDto? = null,

    var user: User? = null,

    /**
     * Indicates whether this bid request is part of a test.
     */
    var test: TestMode = TestMode.LIVE_MODE,

    /**
     * Indicates the type of auction to be used.
     * SEE [AuctionType]
     */
    @com.google.gson.annotations.SerializedName("at")
    var auctionType: AuctionType = AuctionType.SECOND_PRICE_PLUS,

    /**
     * Advisory as to the number of milliseconds the buyer’s infrastructure
     * has to respond to the bid request
     */
    var tmax: Int? = null,

    /**
     * A list of buyer seats allowed to bid on this auction
     */
    var wseat: List<String>? = null,

    var bseat: List<String>? = null,

    /**
     * If true, all items in the imp array must be bid upon together as a group; default is false
     */
    var allimps: BooleanFlag = BooleanFlag.FALSE,

    /**
     * Array of allowed currencies for bids on this bid request using ISO-4217 alphabetic codes
     */
    @com.google.gson.annotations.SerializedName("cur")
    var currencies: List<String>? = null,

    var wlang: List<String>? = null,

    var wlangb: List<String>? = null,

    /**
     * List of blocked categories for the given bid request, in the taxonomy given by [cattax].
     */
    var bcat: List<String>? = null,

    /**
     * Content taxonomy in use.
     */
    var cattax: Int = 1,

    /**
     * Block list of advertisers by their domains
     */
    var badv: List<String>? = null,

    var bapp: List<String>? = null,

    var source: Source? = null,

    var regs: Regs? = null,

    var ext: Map<String, Any>? = null
)
