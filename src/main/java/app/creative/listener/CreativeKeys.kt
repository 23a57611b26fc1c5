/*
 * Joins placementId and requestId with a double underscore, so bids and queries share one cache
 * key format.
 */
package app.creative.listener

import bid.CreativeBid
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

fun CreativeBid.toCacheKey(): String =
    "${placementId}__$requestId"

fun CreativeQuery.toQueryCacheKey(): String =
    "${placementId}__$requestId"
