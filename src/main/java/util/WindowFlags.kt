package util

import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Hides the status and navigation bars of the activity window while a video plays fullscreen.
 */
@Suppress("DEPRECATION")
fun applyFullscreenFlags(window: Window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

/**
 * Shows the bars again after fullscreen.
 */
@Suppress("DEPRECATION")
fun restoreWindowFlags(window: Window) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}
