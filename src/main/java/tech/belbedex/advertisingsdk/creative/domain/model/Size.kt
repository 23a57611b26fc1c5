package tech.belbedex.advertisingsdk.creative.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a size with width and height.
 *
 * @property width The width of the size.
 * @property height The height of the size.
 */
@Parcelize
data class Size(val width: Int, val height: Int) : Parcelable {
    /**
     * Size(320, 50) prints as "320x50".
     */
    override fun toString(): String {
        return "${width}x${height}"
    }

    companion object;
}
