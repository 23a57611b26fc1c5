package util

import android.content.res.Configuration

/**
 * Helpers for images loaded from the app's resources.
 */
object BitmapUtils {

    /**
     * The part of the configuration that picks a resource's image: its density and night mode,
     * e.g. "480-32".
     */
    fun getConfigurationKey(configuration: Configuration): String =
        "${configuration.densityDpi}-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
}
