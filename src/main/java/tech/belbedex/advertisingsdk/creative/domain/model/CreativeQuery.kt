package tech.belbedex.advertisingsdk.creative.domain.model

import android.os.Parcelable
import common.AdFormat
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Represents a creative query for advertising.
 *
 * @property placementId The unique identifier for the ad placement.
 * @property sizes The list of sizes for the ad.
 * @property markupType The type of markup for the ad.
 * @property floorPrice The floor price for the ad.
 * @property currency The currency for the ad.
 * @property customParams Any custom parameters for the ad.
 * @property requestId The unique identifier for the request.
 */
@Parcelize
data class CreativeQuery(
    var placementId: String = "",
    val sizes: List<Size>,
    val markupType: AdFormat? = null,
    val floorPrice: Double? = null,
    val currency: String? = null,
    val customParams: @RawValue Map<String, Any>? = null,
) : Parcelable{
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and not written to the
     * Parcel; each new instance, copy or unparcelled object gets a fresh UUID.
     */
    var requestId = UUID.randomUUID().toString()
}
