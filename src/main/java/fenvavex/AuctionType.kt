package fenvavex

import common.ValueEnum

/**
 * The auction type of a bid request; the client asks for a second price plus auction.
 */
enum class AuctionType(
    override val value: Int
) : ValueEnum<Int> {
    SECOND_PRICE_PLUS(2)
}
