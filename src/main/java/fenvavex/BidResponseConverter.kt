/*
 * Turns a bid response into creative bids, matching each bid to its impression by id. Banner bids
 * are built directly from the bid's markup and size. For video and audio bids, the coroutine
 * suspends while the XML parser reads the markup, and a callback resumes it with a media bid or an
 * exception. Bids whose format resolves to anything else are dropped.
 */
package fenvavex

import vmap.VastResponse
import ad.parser.XmlParser
import app.result.WrappedException
import bid.CreativeBid
import common.AdFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object BidResponseConverter {
    private val _client = XmlParser()

    suspend fun toEntity(
        response: BidResponse,
        bidList: List<RtbImp>
    ): List<CreativeBid> {
        return mutableListOf<CreativeBid>().apply {
            response.seatBids?.forEach { seatBid ->
                seatBid.bids.forEach { bid ->
                    val imp = bidList.find { it.id == bid.impId }

                    // The bid's own mtype wins. Otherwise the format comes from the first
                    // impression field that is set, checked in the order banner, video, audio. A
                    // native impression, or no matching impression, gives null, so the bid is
                    // skipped.
                    val adFormat = bid.mtype ?: when {
                        imp?.banner != null -> AdFormat.BANNER
                        imp?.video != null -> AdFormat.VIDEO
                        imp?.audio != null -> AdFormat.AUDIO
                        imp?.getNative() != null -> null
                        else -> null
                    }

                    when (adFormat) {
                        AdFormat.BANNER -> {
                            add(CreativeBid.BannerCreativeBid(
                                requestId = response.responseId,
                                placementId = bid.impId,
                                refresh = 0,
                                skipTime = 0,
                                width = bid.width ?: 0,
                                height = bid.height ?: 0,
                                adSource = bid.adm?.trim(),
                                url = null,
                                tracking = null,
                                isImageBanner = false,
                                aspectRatio = if (bid.width != null && bid.height != null) {
                                    // Float division: width 300 and height 250 give 1.2, and a
                                    // zero height gives Infinity, or NaN if the width is also
                                    // zero, rather than an exception.
                                    bid.width!!.toFloat() / bid.height!!
                                } else {
                                    null
                                }
                            ))
                        }

                        AdFormat.VIDEO, AdFormat.AUDIO -> {
                            // The loop waits here until the callback resumes, so bids are
                            // converted one at a time and in order. A missing adm is parsed as an
                            // empty string. A parse failure or missing vast data resumes with
                            // WrappedException, which leaves toEntity and ends the whole
                            // conversion.
                            val vastData =
                                suspendCoroutine<CreativeBid.MediaCreativeBid> { continuation ->
                                    _client.parse(
                                        bid.adm?.trim() ?: "",
                                        ResponseCallback(continuation, response, bid)
                                    )
                                }

                            add(vastData)
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    private class ResponseCallback(
        private val continuation: Continuation<CreativeBid.MediaCreativeBid>,
        private val response: BidResponse,
        private val bid: Bid
    ) : XmlParser.ParseCallback<VastResponse?> {
        override fun onSuccess(result: VastResponse?) {
            // Only the first ad's vastData is used; without it the continuation is resumed
            // with an exception.
            result?.adBreaks?.firstOrNull()?.adSource?.vastData
                ?.let { vastData ->
                    continuation.resume(
                        CreativeBid.MediaCreativeBid(
                            requestId = response.responseId,
                            placementId = bid.impId,
                            refresh = 0,
                            skipTime = 0,
                            vast = vastData
                        )
                    )
                    // Returning keeps the continuation from also being resumed with an exception,
                    // since a second resume throws IllegalStateException.
                    return
                }

            continuation.resumeWithException(WrappedException("VastData is null"))
        }

        override fun onError(code: Int, message: String?, exception: Throwable?) {
            // A null message becomes an empty string, and the parser's exception is handed to
            // WrappedException alongside it.
            continuation.resumeWithException(WrappedException(message ?: "", exception))
        }
    }
}
