package fenvavex

import common.AdFormat
import content.classification.ContentRating

/**
 * A [RTBBidDTO] object represents an offer to show a creative in response to
 * an impression auction for a [RtbImp]
 */
data class Bid(

    /**
     * Bid ID to be used for logging/tracking purposes. Required.
     */
    var id: String,

    /**
     * ID of the [RtbImp] object in the related bid request. Required.
     */
    var impId: String,

    /**
     * Bid price in CPM. Required.
     */
    var price: Double,

    /**
     * Win notice URL.
     */
    var nurl: String? = null,

    /**
     * Billing notice URL.
     */
    var burl: String? = null,

    /**
     * Loss notice URL.
     */
    var lurl: String? = null,

    /**
     * Ad markup to be served if the bid wins.
     */
    var adm: String? = null,

    /**
     * Identifier of the ad to be served if the bid wins.
     */
    var adid: String? = null,

    /**
     * Array of advertiser domains for advertiser blocking.
     */
    var adomain: List<String>? = null,

    /**
     * A platform-specific application identifier intended to be unique
     * to the app and independent of the exchange
     */
    var bundle: String? = null,

    /**
     * Image URL representative of the creative.
     */
    var iurl: String? = null,

    /**
     * Campaign ID.
     */
    var cid: String? = null,

    /**
     * ID of the creative object to be used for tracking
     */
    var crid: String? = null,

    /**
     * Optional tactic identifier.
     */
    var tactic: String? = null,

    /**
     * Category taxonomy in use.
     */
    var cattax: Int,

    /**
     * Array of content categories for the creative
     */
    var cat: List<String>? = null,

    /**
     * Creative attributes describing the ad.
     */
    var attr: List<Int>? = null,

    /**
     * List of supported API frameworks for this impression.
     * If an API is not explicitly listed, it is assumed not to be supported.
     */
    var apis: List<Int>? = null,

    /**
     * Single API framework required to render the creative.
     */
    var api: Int? = null,

    /**
     * Protocol of the creative.
     */
    var protocol: Protocol? = null,

    /**
     * Content rating for the creative object, or the content of the
     * page on which it will be shown
     */
    var qagmediarating: ContentRating? = null,

    /**
     * ISO-639-1-alpha-2 (2-letter) language of the creative.
     */
    var language: String? = null,

    /**
     * ISO-639-1-alpha-2 (2-letter) language of the landing page.
     */
    var langb: String? = null,

    /**
     * The deal ID if the bid is from a private marketplace deal
     */
    var dealid: String? = null,

    /**
     * Width of the creative in device-independent pixels (DIPS)
     */
    var width: Int? = null,

    /**
     * Height of the creative in device-independent pixels (DIPS)
     */
    var height: Int? = null,

    /**
     * Relative width of the creative when expressing size as a ratio.
     */
    var wratio: Int? = null,

    /**
     * Relative height of the creative when expressing size as a ratio.
     */
    var hratio: Int? = null,

    /**
     * Advisory as to the number of seconds the bidder is willing to wait
     * between the auction and when the creative is rendered
     */
    var exp: Int? = null,

    /**
     * The duration in seconds the ad lasts when played. Only applicable to video and audio
     */
    var dur: Int? = null,

    /**
     * Identifies the bid as a specific [AdFormat]
     */
    var mtype: AdFormat? = null,

    /**
     * Position of the ad slot within a video ad pod.
     */
    var slotinpod: AdPosition2,

    var ext: Map<String, Any>? = null
)
