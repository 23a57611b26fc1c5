/*
 * Opens a URL in an activity that handles ACTION_VIEW. It logs a warning instead of throwing when
 * the URL is null or empty, or when starting the activity fails.
 */
package app.ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.logging.logWarning

internal fun Context.openUrl(url: String?) {
    try {
        if (url.isNullOrEmpty()) {
            logWarning(
                message = "No Activity found to handle url: $url"
            )
        } else {
            val uri = Uri.parse(url)
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, uri), null)
        }
    } catch (e: Exception) {
        logWarning(
            message = "No Activity found to handle url: $url",
            throwable = e
        )
    }
}
