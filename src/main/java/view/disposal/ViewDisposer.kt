package view.disposal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.renrevia.sklad.R

/*
 * Disposal walks a view hierarchy and calls dispose on the disposables
 * that each view keeps in a view tag.
 */

private val disposableTagKey = R.id.disposable
private val flagTagKey = R.id.flag

/**
 * Disposes this view and all of its descendants.
 */
fun View.disposeView() {
    // allViews includes this view itself, so its own bag is disposed too.
    for (subView in allViews) {
        getDisposables(subView).dispose()
    }
}

/**
 * Disposes all immediate children of this view group.
 */
fun ViewGroup.disposeChildren() {
    // Only direct children; deeper descendants' bags are left untouched.
    for (subView in children) {
        getDisposables(subView).dispose()
    }
}

// Returns the view's disposables, creating and attaching an empty bag if there is none yet.
private fun getDisposables(view: View): DisposableBag {
    // A tag of another type under this key throws ClassCastException.
    var disposables = view.getTag(disposableTagKey) as DisposableBag?
    if (disposables == null) {
        disposables = DisposableBag()
        view.setTag(disposableTagKey, disposables)
    }
    return disposables
}

/**
 * Stored under its own tag key, apart from the disposables.
 */
fun View.setFlag(flag: Boolean) {
    setTag(flagTagKey, flag)
}
