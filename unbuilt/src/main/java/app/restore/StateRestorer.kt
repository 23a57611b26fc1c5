/*
 * Binds one SavedStateRegistry to an owner's lifecycle and forwards restore and save calls to it.
 * Registration needs the owner still INITIALIZED; performRestore registers lazily if needed and
 * must run before STARTED.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class StateRestorer private constructor(private val owner: StateOwner) {
    /**
     * Set after registration, so performRestore registers only when it has not yet happened.
     */
    private var restored: Boolean = false
    private val registry: SavedStateRegistry = SavedStateRegistry()

    fun registerRestorer() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException with this message once the lifecycle has moved past
        // INITIALIZED.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during " +
                    "owner's initialization stage"
        }
        lifecycle.addObserver(RestoreObserver(owner))
        registry.register(lifecycle)
        restored = true
    }

    fun performRestore(bundle: Bundle?) {
        if (!restored) {
            registerRestorer()
        }
        val lifecycle = owner.lifecycle
        // Passes in DESTROYED, INITIALIZED or CREATED; in STARTED or RESUMED the check throws
        // IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(bundle)
    }

    fun getSavedStateRegistry(): SavedStateRegistry {
        return registry
    }


    fun saveState(outBundle: Bundle) {
        registry.saveState(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: StateOwner): StateRestorer {
            return StateRestorer(owner)
        }
    }
}
