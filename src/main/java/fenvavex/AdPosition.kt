package fenvavex

import common.ValueEnum

/**
 * Position of the ad on the screen; the client sends only UNKNOWN.
 */
enum class AdPosition(
    override val value: Int
) : ValueEnum<Int> {
    UNKNOWN(0)
}
