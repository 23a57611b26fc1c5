/*
 * Parses a VAST document from the held pull parser into VastData, then turns each wrapper ad into
 * an inline ad built from the wrapper and the VAST it points to. parseVast collects the top-level
 * elements. extractAds passes each ad to resolveWrapper, which downloads the wrapper's tag URI
 * through fetchVast. fetchVast runs parseVast again on the fetched body one level deeper, and the
 * depth check ends the recursion. OkHttp's execute is synchronous, so parse blocks until every
 * wrapper fetch finishes.
 */
package ad.parser

import ad.model.Ad
import ad.model.Creative
import ad.model.InLine
import ad.model.VastData
import app.talredex.VastWrapperParser
import app.xml.parseAdSpot
import error.ErrorCodeException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.TechAdvertising
import vast.parse.InlineParser
import vast.xml.XmlHelper
import vast.xml.XmlHelper.getAttribute
import vast.xml.XmlHelper.readText
import vast.xml.XmlHelper.requireEndTag
import vast.xml.XmlHelper.requireStartTag
import vast.xml.XmlHelper.skip
import java.io.StringReader
import java.net.URL

class TalreDex(
    pullParser: XmlPullParser,
) : ResponseParser<VastData> {
    private var parser: XmlPullParser = pullParser
    private val httpClient: OkHttpClient = TechAdvertising.di.httpClient

    override fun parse(xmlString: String): VastData {
        return parseVast(parser)
    }

    private fun parseVast(
        parser: XmlPullParser,
        depth: Int = 0,
    ): VastData {
        // The top-level parse runs at depth 0 and each wrapper fetch adds one, so up to four
        // nested fetches are followed and the fifth level throws. This check sits outside the try,
        // but a caller's catch higher in the recursion rewraps it.
        if (depth >= 5) throw ErrorCodeException("VAST Wrapper limit reached", 1004)

        return try {
            parser.requireStartTag(TAG_VAST)

            val vastData =
                VastData().apply {
                    this.version = parser.getAttribute(ATTR_VERSION)
                }

            parser.next()

            var ad: Ad? = null
            val adList = mutableListOf<Ad>()

            var type = parser.eventType
            // The loop stops at the first event named VAST, which after the opening tag is its end
            // tag. Each Ad end tag pushes the current ad onto adList.
            while (parser.name != TAG_VAST) {
                when (type) {
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            TAG_AD -> ad = parseAdSpot(parser)
                            // With a safe-call assignment the right side is not evaluated when ad
                            // is null. An InLine or Wrapper seen before any Ad is then not parsed
                            // here, and this loop walks its children instead.
                            TAG_INLINE -> ad?.inLine = InlineParser.parseInline(parser)
                            TAG_WRAPPER -> ad?.wrapper = VastWrapperParser.parseWrapper(parser)
                            TAG_ERROR -> {
                                val errorUrl = parser.readText()
                                // Each Error element appends one URL. A null text adds nothing but
                                // still sets the list, possibly to an empty one.
                                val errorUrls = vastData.errorUrls?.toMutableList() ?: mutableListOf()
                                if (errorUrl != null) {
                                    errorUrls.add(errorUrl)
                                }
                                vastData.errorUrls = errorUrls
                            }
                            else -> parser.skip()
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        if (parser.name == TAG_AD && ad != null) {
                            adList.add(ad)
                        }
                    }
                }
                type = parser.next()
            }

            parser.requireEndTag(TAG_VAST)
            vastData.ads = adList
            // This drops ads that have neither inline nor wrapper, and wrappers whose fetched VAST
            // has no inline ad. A failed fetch throws and aborts the whole parse.
            vastData.ads = extractAds(vastData, depth)

            vastData
        } catch (e: Exception) {
            e.printStackTrace()
            throw ErrorCodeException(e.message ?: "VAST Parsing failed", 1004)
        }
    }

    private fun fetchVast(
        url: URL,
        depth: Int,
    ): VastData {
        val body =
            try {
                val request = Request.Builder().url(url).build()
                val responseBody = httpClient.newCall(request).execute().body
                responseBody?.string().orEmpty()
            } catch (e: Exception) {
                throw ErrorCodeException(
                    "Unable to fetch VAST from '${url}': ${e.message}",
                    1004,
                )
            }

        // An empty or whitespace-only response, including a missing body, fails with 1004 instead
        // of being parsed.
        if (body.isBlank()) {
            throw ErrorCodeException("Fetched VAST is blank from '${url}'", 1004)
        }

        var response = VastData()
        val innerParser = XmlHelper.createParser()
        innerParser.setInput(StringReader(body))

        var eventType = innerParser.eventType
        // Every VAST start tag in the body is parsed, and if several occur the last one wins. With
        // none, an empty VastData is returned.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (innerParser.name == TAG_VAST) {
                    response = parseVast(innerParser, depth)
                } else {
                    innerParser.skip()
                }
            }
            eventType = innerParser.next()
        }

        return response
    }

    private fun extractAds(
        vastData: VastData,
        depth: Int,
    ): List<Ad> {
        return vastData.ads?.mapNotNull { ad ->
            resolveWrapper(depth, ad)
        }.orEmpty()
    }

    private fun resolveWrapper(
        depth: Int,
        ad: Ad,
    ): Ad? {
        val resolvedAd = ad.clone()

        if (ad.inLine != null) return resolvedAd

        if (ad.wrapper == null) return null

        val wrapper = ad.wrapper!!

        val nestedVast = fetchVast(URL(wrapper.vastAdTagUri), depth + 1)

        // The wrapper's own fields seed a new InLine with mutable list copies, so the nested ad's
        // lists can be appended below.
        resolvedAd.inLine =
            InLine(
                wrapper.adSystem,
                null,
                wrapper.impressionUrls?.toMutableList() ?: mutableListOf(),
                null,
                null,
                null,
                null,
                wrapper.pricing,
                null,
                wrapper.errorUrls?.toMutableList() ?: mutableListOf(),
                null,
                wrapper.viewableImpression,
                wrapper.adVerifications,
                wrapper.creatives?.toMutableList() ?: mutableListOf(),
            )

        // A null ads list, or one with no inline ad, returns null so that this wrapper is dropped.
        val sourceAd =
            nestedVast.ads
                ?.firstOrNull { source -> source.inLine != null }
                ?: return null

        val destination = resolvedAd.inLine

        if (destination != null) {
            // Non-null scalar fields of the first nested inline ad replace the wrapper's values.
            // Its impression, error and creative lists are added after the wrapper's entries: one
            // wrapper impression URL plus two nested ones gives three, wrapper first.
            sourceAd.inLine?.adSystem?.let { destination.adSystem = it }
            sourceAd.inLine?.pricing?.let { destination.pricing = it }
            sourceAd.inLine?.viewableImpression?.let { destination.viewableImpression = it }
            sourceAd.inLine?.adVerifications?.let { destination.adVerifications = it }
            sourceAd.inLine?.impressionUrls?.let { (destination.impressionUrls as MutableList<String>).addAll(it) }
            sourceAd.inLine?.errorUrls?.let { (destination.errorUrls as MutableList<String>).addAll(it) }
            sourceAd.inLine?.creatives?.let { (destination.creatives as MutableList<Creative>).addAll(it) }
        }

        return resolvedAd
    }

    private companion object {
        const val TAG_VAST = "VAST"
        const val TAG_AD = "Ad"
        const val TAG_INLINE = "InLine"
        const val TAG_WRAPPER = "Wrapper"
        const val TAG_ERROR = "Error"
        const val ATTR_VERSION = "version"
    }
}
