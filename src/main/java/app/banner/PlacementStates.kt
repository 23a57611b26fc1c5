/*
 * Tracks, for each placement id, whether its banner was loaded, viewed and tapped, in a concurrent
 * map that clearAll empties.
 */
package app.banner

import java.util.concurrent.ConcurrentHashMap

internal class PlacementStates(
) {

    // Holds the loaded, viewed and tapped state of each placement
    private val states: ConcurrentHashMap<String, PlacementState> = ConcurrentHashMap()

    fun clearAll() {
        states.clear()
    }

    fun isNotTapped(placementId: String): Boolean {
        return !stateFor(placementId).isTapped
    }

    fun isNotLoaded(placementId: String): Boolean {
        return !stateFor(placementId).isLoaded
    }

    fun isNotViewed(placementId: String): Boolean {
        return !stateFor(placementId).isViewed
    }

    fun markTapped(placementId: String) {
        // Marking only changes an entry that already exists, so an id that was never queried gets
        // no entry and the mark is dropped.
        states[placementId]?.apply {
            isTapped = true
        }
    }

    fun markLoaded(placementId: String) {
        states[placementId]?.apply {
            isLoaded = true
        }
    }

    fun markViewed(placementId: String) {
        states[placementId]?.apply {
            isViewed = true
        }
    }

    /**
     * A query for an unknown id inserts an all-false entry, so every isNot check returns true for
     * that id.
     */
    private fun stateFor(placementId: String): PlacementState {
        return states.getOrPut(placementId) { PlacementState(false, false, false) }
    }

    data class PlacementState(
        var isLoaded: Boolean,
        var isViewed: Boolean,
        var isTapped: Boolean,
    )
}
