package app.listeners

import android.content.Context

/**
 * Told by ContextDispatcher of each context it is given.
 */
fun interface ContextListener {
    fun onContextChanged(context: Context)
}
