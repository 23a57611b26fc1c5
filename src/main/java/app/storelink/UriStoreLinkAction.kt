/*
 * Opens a fixed URI with a view intent and reports the outcome through an optional callback. The
 * launch is attempted only when the resolver's default package is installed.
 */
package app.storelink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.store.StoreCallback
import app.store.StoreLinkResolver

class UriStoreLinkAction(private val uri: String) : StoreLinkAction {

    override fun openLink(activity: Activity, callback: StoreCallback?) {
        // When that package is missing, the callback gets onFailure and no launch is attempted.
        if (StoreLinkResolver.isPackageInstalled(StoreLinkResolver.getDefaultPackageName())) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // A new-task flag is added so the store opens in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse(uri)
                }
                activity.startActivity(intent)
                callback?.onSuccess()
            } catch (e: ActivityNotFoundException) {
                // This is reached when no installed activity can handle the URI.
                callback?.onFailure()
            }
        } else {
            callback?.onFailure()
        }
    }
}
