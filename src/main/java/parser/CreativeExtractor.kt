package parser

import ad.model.Creative
import ad.model.VastData

/**
 * Collects the creatives of every inline ad of a VAST document, in document order.
 */
object CreativeExtractor {
    fun getCreatives(vast: VastData): List<Creative> =
        vast.ads.orEmpty().flatMap { it.inLine?.creatives.orEmpty() }
}
