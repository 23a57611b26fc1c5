package tech.belbedex.advertisingsdk.creative.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the tracking information for a creative.
 *
 * @property impressionUrls The list of URLs to track impressions.
 * @property clickUrls The list of URLs to track clicks.
 * @property viewUrls The list of URLs to track views.
 */
@Parcelize
class CreativeTrackingEntity(
    val impressionUrls: List<String>?,
    val clickUrls: List<String>?,
    val viewUrls: List<String>?,
) : Parcelable
