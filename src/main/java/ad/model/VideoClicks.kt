/*
 * Groups click trackings by string key; clone rebuilds the map with every tracking cloned into new
 * lists.
 */
package ad.model

data class VideoClicks(
    val clicks: Map<String, List<ClickTracking>>
) : Cloneable {
    public override fun clone(): VideoClicks {
        return copy(
            clicks = clicks.map { it.key to it.value.map { item -> item.clone() }.toList() }
                .toMap()
        )
    }

    companion object
}
