/*
 * Lifecycle owner that also exposes its SavedStateRegistry.
 */
package app.restore

import androidx.lifecycle.LifecycleOwner

interface StateOwner: LifecycleOwner {
    fun getSavedStateRegistry(): SavedStateRegistry
}
