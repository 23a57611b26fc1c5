package fenvavex

import common.ValueEnum

/**
 * A video or audio response protocol a bid request accepts or a bid uses; value is its FenvaVex
 * code. Only the VAST 4.2 entries the client asks for are listed.
 */
enum class Protocol(
    override val value: Int
) : ValueEnum<Int> {
    VAST_4_2(13),
    VAST_4_2_WRAPPER(14)
}
