/*
 * Turns a list of creative queries into one OpenRTB-style bid request, posts it, and converts the
 * reply into creative bids. fetchCreatives builds one impression per query, then builds the app,
 * device and user objects from sdkConfig and platformProperties, and attaches geo when coordinates
 * are given. It resolves the endpoint from sdkConfig.initConfig() and runs the network call on
 * Dispatchers.IO. The response must echo the request id before BidResponseConverter maps it
 * against the same impression list.
 */
package fenvavex.data.repository

import advertising.util.HashType
import advertising.util.HashUtils
import advertising.util.isJsonCompatible
import app.ad.handleResponse
import app.ad.joinUrl
import app.api.TrackingApi
import app.creative.api.CreativeFetcher
import app.result.WrappedException
import bid.CreativeBid
import common.AdFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenvavex.AdPosition
import fenvavex.App
import fenvavex.Banner
import fenvavex.BannerFormat
import fenvavex.BidRequest
import fenvavex.BidResponseConverter
import fenvavex.Protocol
import fenvavex.PublisherDto
import fenvavex.RtbAudio
import fenvavex.RtbContentDto
import fenvavex.RtbDeviceDto
import fenvavex.RtbGeo
import fenvavex.RtbImp
import fenvavex.RtbUserData
import fenvavex.RtbVideo
import fenvavex.User
import fenvavex.UserIdDto
import sdk.info.PlatformProperties
import sdk.info.SdkConfig
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import java.util.UUID

/**
 * Holds no state besides its three injected collaborators, so each call builds a fresh request
 * from scratch.
 */
class RTBCreativeRepositoryImpl(
    private val rtbCreativeApiService: TrackingApi,
    private val sdkConfig: SdkConfig,
    private val platformProperties: PlatformProperties
) : CreativeFetcher {

    /**
     * Builds one FenvaVex bid request covering all queries and posts it to path under the
     * configured base URL; any exception is rethrown as WrappedException.
     */
    override suspend fun fetchCreatives(
        path: String,
        userId: String?,
        lat: Double?,
        lon: Double?,
        queries: List<CreativeQuery>
    ): List<CreativeBid> {
        // Everything sits inside the try, so a failed require, a missing config or an id mismatch
        // all surface as WrappedException.
        return try {
            val userIdDtos = mutableListOf<UserIdDto>()
            // The session id is always the first entry, with idType 1. The caller's userId is
            // added as idType 3 only when non-null, so the list holds one or two entries.
            userIdDtos.add(UserIdDto(uid = sdkConfig.sessionId, idType = 1))
            if (userId != null) {
                userIdDtos.add(
                    UserIdDto(
                        uid = userId, idType = 3
                    )
                )
            }

            // Builds one impression per query, in query order. The same list is later handed to
            // the converter, so its ids and order are what responses are matched against.
            val imps = queries.map { query ->
                query.customParams?.let { params ->
                    require(isJsonCompatible(params)) {
                        "customParams contains values that are not JSON-compatible."
                    }
                }

                // The impression id is the placementId, so two queries with the same placement
                // yield duplicate impression ids.
                RtbImp(id = query.placementId).apply {
                    when (query.markupType) {
                        AdFormat.BANNER -> {
                            // Each banner gets its own random id, unrelated to the bid request id.
                            val requestId = UUID.randomUUID().toString()
                            // For example, sizes 320x50 and 300x250 give two banner formats.
                            val formats = query.sizes.map { size -> BannerFormat(width = size.width, height = size.height) }
                            this.banner = Banner(
                                id = requestId,
                                format = formats,
                                position = AdPosition.UNKNOWN,
                                mimes = imageMimeTypes
                            )
                        }

                        AdFormat.VIDEO -> {
                            val protocols = listOf(Protocol.VAST_4_2, Protocol.VAST_4_2_WRAPPER)
                            val videoTargeting =
                                RtbVideo(mimes = videoMimeTypes, protocols = protocols, position = AdPosition.UNKNOWN)
                            // Only the first size is used. With an empty sizes list, width and
                            // height stay unset.
                            query.sizes.firstOrNull()?.let { size ->
                                videoTargeting.width = size.width
                                videoTargeting.height = size.height
                            }
                            this.video = videoTargeting
                        }

                        // Audio impressions carry no size.
                        AdFormat.AUDIO -> {
                            val protocols = listOf(Protocol.VAST_4_2, Protocol.VAST_4_2_WRAPPER)
                            val audioTargeting = RtbAudio(mimes = audioMimeTypes, protocols = protocols)
                            this.audio = audioTargeting
                        }

                        // A null markup type is handled exactly like BANNER.
                        null -> {
                            val requestId = UUID.randomUUID().toString()
                            val formats = query.sizes.map { size -> BannerFormat(width = size.width, height = size.height) }
                            this.banner = Banner(
                                id = requestId,
                                format = formats,
                                position = AdPosition.UNKNOWN,
                                mimes = imageMimeTypes
                            )
                        }

                        else -> Unit
                    }

                    // These are set for every impression, including formats that fall into the
                    // empty else branch.
                    this.displayManager = platformProperties.sdkName
                    this.displayManagerVersion = platformProperties.sdkVersion

                    // A blank placementId leaves tagId unset.
                    if (query.placementId.isNotBlank()) this.tagId = query.placementId
                    query.floorPrice?.let { this.bidFloor = it.toDouble() }
                    // A null or blank currency leaves bidFloorCurrency unset.
                    query.currency.takeIf { !it.isNullOrBlank() }?.let { this.bidFloorCurrency = it }
                    // customParams was already checked above; a null value passes straight
                    // through.
                    this.ext = query.customParams
                }
            }

            // Only the first query's requestId is used, and other queries' ids are ignored. An
            // empty query list gets a random UUID. This value is checked against the response
            // below.
            val requestId = queries.firstOrNull()?.requestId ?: UUID.randomUUID().toString()
            // The SHA-1 of the bundle id serves as the app id; a null bundle id gives a null id.
            val bundleIdHash = platformProperties.bundleId?.let { HashUtils.hash(it, HashType.SHA_1) }

            val app = App(
                id = bundleIdHash,
                name = platformProperties.applicationName,
                bundle = platformProperties.bundleId,
                storeUrl = sdkConfig.storeUrl,
                ver = sdkConfig.hostAppVersion,
                publisher = PublisherDto(publisherId = sdkConfig.publisherId),
                content = RtbContentDto(
                    id = UUID.randomUUID().toString(),
                    prodq = sdkConfig.appContentProductionQuality,
                    context = sdkConfig.appContentType,
                    qagmediarating = sdkConfig.appContentMediaRating,
                )
            )
            // The user agent comes from the same headers map that is sent with the request.
            val device = RtbDeviceDto(
                ua = sdkConfig.headers["User-Agent"],
                devicetype = platformProperties.deviceType,
                make = platformProperties.maker,
                model = platformProperties.model,
                os = platformProperties.operationSystemName,
                osv = platformProperties.operationSystemVersion,
                h = platformProperties.screenSize?.height,
                w = platformProperties.screenSize?.width,
                pxratio = platformProperties.pixelRatio,
                ifa = platformProperties.ifa(),
                didsha1 = platformProperties.didsha1,
                didmd5 = platformProperties.didmd5,
                dpidsha1 = platformProperties.dpidsha1,
                dpidmd5 = platformProperties.dpidmd5,
            )

            // The user id is the caller's raw id and may be null. The id list built above travels
            // in data, labelled with the sdk name.
            val user = User(
                id = userId,
                data = listOf(RtbUserData(id = platformProperties.sdkName, userIds = userIdDtos)),
            )

            // mapNotNull drops only nulls, so duplicates and blank strings stay; for example,
            // currencies "USD", "USD" and null give ["USD", "USD"].
            val bidRequest = BidRequest(
                id = requestId,
                imp = imps,
                app = app,
                device = device,
                user = user,
                currencies = queries.mapNotNull { it.currency },
            )

            // Geo is added when either coordinate is present, so one of lat or lon may still be
            // null.
            bidRequest.device?.let {
                if (lat != null || lon != null) {
                    it.geo = RtbGeo(lat = lat, lon = lon)
                }
            }

            // If initConfig returns null, the !! on the next line throws NullPointerException,
            // which the catch wraps.
            val config = sdkConfig.initConfig()
            // The path is joined onto bannerUrl for every format, not only banners.
            val fullUrl: String = config!!.core.bannerUrl.joinUrl(path)

            // Both the post and handleResponse run on the IO dispatcher.
            val bidResponse = withContext(Dispatchers.IO) {
                val response = rtbCreativeApiService.postEvent(
                    url = fullUrl,
                    request = bidRequest,
                    headers = sdkConfig.headers
                )

                response.handleResponse(
                    params = bidRequest,
                )
            }

            // The mismatch is thrown without a cause, so the catch wraps it using this message.
            if (bidResponse.responseId != requestId) throw Exception("FenvaVex call failed due mismatch requestId in the response.")

            // The impressions are passed so the converter can relate each bid to the impression it
            // answers.
            BidResponseConverter.toEntity(bidResponse, imps)
        } catch (e: Exception) {
            // Rethrown with the root cause's message where there is one.
            throw WrappedException(e.cause?.message ?: e.message ?: e.toString(), e.cause ?: e)
        }
    }

    /**
     * These MIME lists are read-only and shared across all calls.
     */
    private companion object {
        private val imageMimeTypes = listOf("image/png", "image/jpeg", "image/webp", "image/svg+xml", "image/gif")
        private val videoMimeTypes = listOf("video/mp4", "video/ogg", "video/quicktime", "video/webm")
        private val audioMimeTypes = listOf("audio/mpeg", "audio/mp4", "audio/ogg", "audio/webm")
    }
}
