/*
 * Picks the media file whose bitrate is nearest a target, and reads the ad id and redirect URL
 * strings from a media item's metadata extras.
 */
package app.ad

import ad.vast.model.MediaFiles
import logging2.logDebug
import ad.model.MediaFile
import kotlin.math.abs
import androidx.media3.common.MediaItem

/**
 * Возвращает [MediaFile] с наиболее близким битрейтом к [targetBitrate].
 */
internal fun MediaFiles.selectClosestBitrate(
    targetBitrate: Long
): MediaFile {

    var rBitrate = Long.MAX_VALUE

    // Starts from the first file, so that file is returned when no file has a bitrate; an empty
    // list makes first() throw.
    var resVideoFile = this.mediaFiles.first()
    for (videoFile in this.mediaFiles) {
        val vbitrate = videoFile.bitrate ?: continue
        val bitratePoint = abs(vbitrate - targetBitrate)

        // The strict less-than keeps the earlier file on ties; for example, target 1000 with files
        // at 800 and 1200 keeps 800.
        if (bitratePoint < rBitrate) {
            rBitrate = bitratePoint
            resVideoFile = videoFile
        }
    }

    logDebug(message = "TargetBitrate:$targetBitrate | closest mediaFile: ${resVideoFile.id}, bitrate = ${resVideoFile.bitrate})")

    return resVideoFile
}

internal fun MediaItem.getAdId(): String? = mediaMetadata.extras?.getString("AD_ID")

internal fun MediaItem.getRedirectUrl(): String? =
    mediaMetadata.extras?.getString("REDIRECT_URL")
