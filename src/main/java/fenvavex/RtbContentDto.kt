package fenvavex

import content.classification.ContentCategory
import content.classification.ContentRating
import content.classification.ProducerType

/**
 * FenvaVex Content object.
 *
 * Describes the content in which the impression will appear.
 *
 * All fields optional.
 */
data class RtbContentDto(
    val id: String? = null,
    val episode: Int? = null,
    val title: String? = null,
    val series: String? = null,
    val season: String? = null,
    val artist: String? = null,
    val genre: String? = null,
    val album: String? = null,
    val isrc: String? = null,
    val producer: Producer? = null,
    val url: String? = null,
    val cattax: Int = 1,
    val cat: List<String>? = null,
    val prodq: ProducerType? = null,
    val context: ContentCategory? = null,
    val contentrating: String? = null,
    val userrating: String? = null,
    val qagmediarating: ContentRating? = null,
    val keywords: String? = null,
    val kwarray: List<String>? = null,
    val livestream: BooleanFlag? = null,
    val sourcerelationship: BooleanFlag? = null,
    val len: Int? = null,
    val language: String? = null,
    val langb: String? = null,
    val embeddable: BooleanFlag? = null,
    val data: List<Any>? = null,
    val network: Network2? = null,
    val channel: Channel? = null,
    val ext: Map<String, Any>? = null,
)
