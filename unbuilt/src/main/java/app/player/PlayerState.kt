package app.player

import java.io.Serializable
import pj.c_2

/**
 * Both fields are nullable; on restore a missing duration is read as 0L and a missing volume as
 * 0f.
 */
data class PlayerState(
    @field:c_2("duration") var duration: Long?,
    @field:c_2("volume") var volume: Float?,
) : Serializable
