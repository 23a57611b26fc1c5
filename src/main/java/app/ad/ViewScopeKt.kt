/*
 * Gives a view one coroutine scope, stored as a view tag and reused on later calls. When the view
 * detaches from its window, the tag is cleared and the scope is cancelled. A tag of another type
 * is logged and then overwritten with a fresh scope.
 */
package app.ad

import android.view.View
import androidx.core.view.ViewCompat
import com.renrevia.sklad.R
import logging2.Logger.logWarning
import tech.belbedex.advertisingsdk.TechAdvertising
import kotlinx.coroutines.CoroutineScope

private val viewScopeKey = R.id.view_scope_key

internal fun View.viewScope(): CoroutineScope {
    (getTag(viewScopeKey) as? CoroutineScope)?.let {
        return it
    } ?: run {
        (getTag(viewScopeKey))?.let {
            logWarning(
                msg = "Check why the value of KEY_VIEW_SCOPE is ${it::class.java.name}"
            )
        }
    }

    // A fresh main-thread scope of the SDK, so one CloseableScope exists per view until detach.
    val scope = CloseableScope(TechAdvertising.createMainScope().coroutineContext)
    setTag(viewScopeKey, scope)

    if (!ViewCompat.isAttachedToWindow(this)) {
        logWarning(
            msg = "Creating a CoroutineScope before ${javaClass.name} attaches" +
                    " to a window. Coroutine jobs won't be canceled if the view has" +
                    " never been attached to a window."
        )
    }

    addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // The detach listener is the only thing that closes the scope, so a view that never
            // attaches keeps its jobs running.
            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                // Clearing the tag before closing makes the next call after a reattach build a new
                // scope instead of returning the cancelled one.
                setTag(viewScopeKey, null)
                scope.close()
            }
        }
    )

    return scope
}
