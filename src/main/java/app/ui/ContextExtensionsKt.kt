/*
 * Context extensions that turn a count of seconds into localized day, hour, minute and second
 * parts, and that show an info bottom sheet. The two sheet builders inflate the same
 * InfoDialogBinding, fill the title and description, and make the close button dismiss the dialog;
 * one reads string resources and the other takes plain strings. A colour lookup and a Java-facing
 * wrapper round out the file.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.InfoDialogBinding
import app.util.StringUtils
import com.renrevia.sklad.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.TimeUnit

/**
 * Zero or negative input gives an empty string, not a zero-length duration.
 */
infix fun Context.formatDurationLocalized(seconds: Long): String =
    if (seconds <= 0) ""
    else {
        // Each unit takes what the larger units leave over. For example, 90061 gives 1 day
        // (86400), 1 hour (3600), 1 minute (60) and 1 second.
        val days = TimeUnit.SECONDS.toDays(seconds)
        val hours = TimeUnit.SECONDS.toHours(seconds - TimeUnit.DAYS.toSeconds(days))
        val minutes = TimeUnit.SECONDS.toMinutes(seconds - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours))
        val remainingSeconds = seconds - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
        val formattedTime = mutableListOf<String>()
        // Zero-valued parts are skipped, so 3600 yields only the hour text.
        if (days > 0) formattedTime.add(getString(R.string.time_day, days))
        if (hours > 0) formattedTime.add(getString(R.string.time_hour, hours))
        if (minutes > 0) formattedTime.add(getString(R.string.time_minute, minutes))
        if (remainingSeconds > 0) formattedTime.add(getString(R.string.time_second, remainingSeconds))
        StringUtils.joinNonEmpty(" ", formattedTime)
    }

fun Context.showResourceBottomSheet(@StringRes title: Int, @StringRes description: Int) {
    val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
    val view = InfoDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(view.root)
    view.titleText.text = getString(title)
    view.descriptionText.text = getString(description)
    view.closeDialogButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

fun Context.showBottomSheet(title: String, description: String) {
    val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
    val view = InfoDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(view.root)
    view.titleText.text = title
    view.descriptionText.text = description
    view.closeDialogButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

fun Context.getContextColor(resColorInt: Int) = ContextCompat.getColor(this, resColorInt)

/**
 * The extension above compiles to a static showBottomSheet(Context, String, String) with the same
 * JVM signature as this function, so a distinct JVM name is needed to avoid a clash.
 */
@JvmName("showBottomSheetFor")
fun showBottomSheet(context: Context, title: String, description: String) = context.showBottomSheet(title, description)

/** Opens the link in a browser; without one, the callback runs (or a toast tells). */
fun Context?.openUrl(url: String, callback: app.util.ActionCallback?) = app.util.BrowserLauncher.openLinkWithCallback(this, url, callback)
