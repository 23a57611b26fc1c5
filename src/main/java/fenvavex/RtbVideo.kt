package fenvavex

/**
 * The video object of an impression ([RtbImp.video]): the media types and protocols accepted, the
 * position, and the player size when known.
 */
data class RtbVideo(
    var mimes: List<String>? = null,
    var protocols: List<Protocol>? = null,
    var position: AdPosition? = null,
    var width: Int? = null,
    var height: Int? = null
)

typealias Video = RtbVideo
