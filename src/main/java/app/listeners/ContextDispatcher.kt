/*
 * Tracks the current Context and pushes each new one to registered listeners, so a listener added
 * late still starts with the context already set.
 */
package app.listeners

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextDispatcher {
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var context: Context? = null

    @Synchronized
    fun addListener(listener: ContextListener) {
        // The current context is delivered before registration. Because this method and setContext
        // share one lock, a new listener never misses a context or gets one twice in a row.
        // Re-adding a registered listener leaves the set unchanged but delivers the context again.
        context?.let(listener::onContextChanged)
        listeners.add(listener)
    }

    @Synchronized
    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { listener ->
            listener.onContextChanged(context)
        }
    }

    /**
     * Listeners are not told about the clearing, and listeners added afterwards get no callback
     * until the next setContext.
     */
    fun clearContext() {
        context = null
    }
}
