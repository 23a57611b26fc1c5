package ad.vast.model

import ad.model.MediaFile

/**
 * Represents a collection of media files for an ad.
 *
 * @property mediaFiles The list of media files.
 * @property mezzanines The list of mezzanine files.
 * @property interactiveCreativeFiles The list of interactive creative files.
 * @property closedCaptionFiles The list of closed caption files.
 */
data class MediaFiles(
    val mediaFiles: List<MediaFile>,
    val mezzanines: List<Mezzanine>,
    val interactiveCreativeFiles: List<InteractiveCreativeFile>,
    val closedCaptionFiles: List<ClosedCaptionFile>
) : Cloneable {
    /**
     * Returns a copy of this [MediaFiles] with the media files and mezzanines cloned.
     *
     * @return A copy of the object.
     */
    public override fun clone(): MediaFiles {
        // Only the elements of mediaFiles and mezzanines are cloned. The copy shares the
        // interactiveCreativeFiles and closedCaptionFiles lists with this object.
        return this.copy(
            mediaFiles = mediaFiles.map { it.clone() }.toList(),
            mezzanines = mezzanines.map { it.clone() }.toList()
        )
    }

    companion object
}
