package app.util

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps the screen on while a loyalty QR code screen is attached to the activity, so the code
 * stays visible while it is scanned.
 */
object QrCodeSessionHelper {

    fun attach(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun detach(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
