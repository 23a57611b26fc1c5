package fenvavex

/**
 * The publisher's app in a bid request ([BidRequest.app]): the SDK fills it from the platform
 * properties and the SDK configuration.
 */
data class App(
    var id: String? = null,
    var name: String? = null,
    var bundle: String? = null,
    var storeUrl: String? = null,
    var ver: String? = null,
    var publisher: PublisherDto? = null,
    var content: RtbContentDto? = null
)
