/*
 * Builds Material snackbars whose stock content is swapped for an inflated custom layout: default,
 * info, simple or error. Every function runs the same steps: make a snackbar with empty text,
 * inflate the layout, set snackbar_text, make the container and close button dismiss it,
 * optionally anchor it, then clear the snackbar view's background, padding and children and add
 * the custom view. The show functions display the result at once, while the make functions return
 * it unshown. Each layout needs snackbar_text, snackbar_container and snackbar_close_button, or
 * the chained calls on findViewById fail.
 */
package snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.renrevia.sklad.R

/**
 * Shows a snackbar with the given text, anchored to [anchorView] when it is not null.
 */
fun View.showAnchoredSnackbar(text: String, anchorView: View?, duration: Int) {
    // Empty text is passed because the stock content is removed below, so the message appears only
    // in the custom layout's TextView.
    val snackbar = Snackbar.make(this, "", duration)
    // Inflating with a null parent means the layout_* attributes on the layout's root view are not
    // applied.
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_default, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            // Taps on the body and on the close button both call dismiss().
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    // With a null anchor the snackbar keeps Material's default position; with an anchor it is
    // placed above anchorView.
    if (anchorView != null) {
        snackbar.setAnchorView(anchorView)
    }

    // getView() must return a FrameLayout, or this cast throws. The transparent background and zero
    // padding let the custom layout supply all visuals.
    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    // Removing all children drops the stock content view, so no text or action set through the
    // Snackbar API is shown after this.
    snackbarView.removeAllViews()
    snackbarView.addView(customView)

    // show() is called last, after the view is fully replaced.
    snackbar.show()
}

/**
 * Shows a snackbar with the given text.
 */
fun View.showSnackbar(text: String, duration: Int) {
    // Uses the info layout, not the default one, so the result matches showAnchoredInfoSnackbar
    // called with a null anchor.
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_info, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)

    snackbar.show()
}

/**
 * Shows an info snackbar with the given text, anchored to [anchorView] when it is not null.
 */
fun View.showAnchoredInfoSnackbar(text: String, anchorView: View?, duration: Int) {
    // Same steps as showSnackbar, except that a non-null anchorView is applied before show().
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_info, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    if (anchorView != null) {
        snackbar.setAnchorView(anchorView)
    }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)

    snackbar.show()
}

/**
 * Shows a simple snackbar with the given text.
 */
fun View.showSimpleSnackbar(text: String, duration: Int) {
    // The only function that uses the simple layout; otherwise it follows showSnackbar step for
    // step.
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_simple, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)

    snackbar.show()
}

/**
 * Default layout with no anchor, built the same way as showAnchoredSnackbar, but returned instead
 * of shown.
 */
fun View.makeSnackbar(text: String, duration: Int): Snackbar {
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_default, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            // The listeners capture this instance, so they dismiss whichever snackbar the caller
            // finally shows only if it is this returned one.
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)
    // Returned without calling show(), so the caller can adjust it first and decides when to call
    // it.
    return snackbar
}

fun View.makeInfoSnackbar(text: String, duration: Int): Snackbar {
    // Info layout. Like makeSnackbar, show() is left to the caller.
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_info, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)
    return snackbar
}

/**
 * The only builder that uses the error layout; like makeSnackbar, it returns unshown, so nothing
 * appears until the caller calls show().
 */
fun View.makeErrorSnackbar(text: String, duration: Int): Snackbar {
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_error, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)
    return snackbar
}

/**
 * Inflates the same default layout with the same zero padding as showAnchoredSnackbar, so its
 * output matches that function called with a null anchor.
 */
fun View.showCompactSnackbar(text: String, duration: Int) {
    val snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context).inflate(R.layout.snackbar_default, null)

    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text

    customView.findViewById<FrameLayout>(R.id.snackbar_container)
        .setOnClickListener {
            snackbar.dismiss()
        }

    customView.findViewById<ImageButton>(R.id.snackbar_close_button)
        .setOnClickListener {
            snackbar.dismiss()
        }

    val snackbarView = snackbar.getView() as FrameLayout
    snackbarView.setBackgroundColor(Color.TRANSPARENT)
    snackbarView.setPadding(0, 0, 0, 0)
    snackbarView.removeAllViews()
    snackbarView.addView(customView)

    snackbar.show()
}
