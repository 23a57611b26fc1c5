/*
 * Wraps a tracking list; clone() builds a new list of cloned Tracking entries.
 */
package ad.model

data class TrackingEvents(
        val events: MutableList<Tracking>
): Cloneable{
    public override fun clone(): TrackingEvents {
        return this.copy(events=events.map {it.clone()}.toMutableList());
    }
}
