/*
 * Lets the user pass on a banner's advertisement URL. Above API 23 the URL goes to the system
 * share chooser. Otherwise a popup menu is anchored to the banner's close button, and its copy
 * item hands the URL to DeviceInfo.copyToClipboard. Any exception is logged as a warning.
 */
package advertising.util

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.widget.PopupMenu
import logging2.Logger
import com.renrevia.sklad.R
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView

object ShareHelper {

    private fun onCopyMenuItemClick(url: String?, menuItem: MenuItem): Boolean {
        // True is returned for every item, so a click is consumed even when it is not the copy
        // item.
        if (menuItem.itemId == R.id.copy_url) DeviceInfo.copyToClipboard("ADVERTISEMENT_CLIPBOARD_KEY", url)
        return true
    }

    fun shareAdvertisementUrl(baseBannerView: BaseBannerView) {
        try {
            val context = baseBannerView.context
            val advertisementUrl = baseBannerView.bidEntity?.url
            // SDK_INT > 23 means API 24 and up, and API 23 or lower gets the popup.
            if (Build.VERSION.SDK_INT > 23) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, advertisementUrl)
                // The URL is sent as text, as a stream URI and, below, as clip data; a null URL
                // leaves these extras null.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, advertisementUrl?.let { Uri.parse(it) })
                // The read grant covers the URI placed in the clip data.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sharingIntent.setClipData(ClipData.newRawUri(null, advertisementUrl?.let { Uri.parse(it) }))
                context.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        baseBannerView.context.resources.getString(R.string.share_chooser_title),
                        null
                    )
                )
            } else {
                val popup = PopupMenu(context, baseBannerView.closeButtonView, Gravity.CENTER)
                popup.inflate(R.menu.advertisement_menu)
                popup.setOnMenuItemClickListener { menuItem -> onCopyMenuItemClick(advertisementUrl, menuItem) }
                popup.show()
            }
        } catch (e: Exception) {
            Logger.logWarning(msg = "Unable to save advertisementUrl to clipboard: $e")
        }
    }
}
