package fenvavex

/**
 * The audio object of an impression ([RtbImp.audio]): the media types and protocols accepted.
 */
data class RtbAudio(
    var mimes: List<String>? = null,
    var protocols: List<Protocol>? = null
)

typealias Audio = RtbAudio
