/*
 * Serializable video position and volume, saved per media position by MediaAdapter.
 */
package app.player

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlayerState(
    @field:SerializedName("duration") var duration: Long?,
    @field:SerializedName("volume") var volume: Float?,
) : Serializable
