/*
 * View and TextView helpers. They show or hide the soft keyboard through InputMethodManager and
 * append a clickable icon to a text. They also set visibility through a family of setters, several
 * of which are aliases that delegate to setVisible, setGone or setVisibleOrGone.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.hideKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 request no special hide behaviour. The window token ties the request to this view's
    // window.
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

@SuppressLint("InlinedApi")
fun TextView.setClickableIconText(text: String, @DrawableRes endDrawable: Int, onClickIcon: () -> Unit) {
    val imageSpan = ImageSpan(context, endDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickIcon()
        }
    }
    // The trailing "#" is a placeholder that the icon and click spans cover.
    val spannableString = SpannableStringBuilder(text + "#").apply {
        // Both spans cover only the placeholder: for "Help" (length 4), the range is [4, 5). The
        // text itself stays unclickable.
        setSpan(imageSpan, text.length, text.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(clickableSpan, text.length, text.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannableString)
    // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan, and the
    // icon would not respond.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight stops the icon from being tinted while it is pressed.
    setHighlightColor(Color.TRANSPARENT)
}

fun View.showKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(this, 0)
}

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
fun View.getLayoutInflaterFromView() = this.context.getLayoutInflater()
/**
 * Defaults to true, so calling it with no argument shows the view.
 */
fun View.setVisibleOrGone(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Unlike its siblings, this defaults to false, so calling it with no argument makes the view
 * invisible. setVisibleOrInvisibleAlt defaults to true.
 */
fun View.setVisibleOrInvisible(visible: Boolean = false) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrInvisibleAlt(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * Null when the view has no root window insets, so callers must treat null as unknown rather than
 * hidden.
 */
val View.isImeVisible get() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime())

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibleAlt() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * show, showView and makeVisible all delegate to setVisible, and hideView delegates to setGone.
 */
fun View.show() = setVisible()

fun View.setVisibleOrHidden(visible: Boolean = true) = setVisibleOrGone(visible)

fun View.showView() = setVisible()

fun View.makeVisible() = setVisible()

fun View.hideView() = setGone()
