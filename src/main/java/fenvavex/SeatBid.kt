package fenvavex

data class SeatBid(
    val bids: List<Bid> = listOf(),
    var seat: String? = null,
    var group: BooleanFlag = BooleanFlag.FALSE,
    var extension: Map<String, Any>? = null
) {
    /**
     * Printed with FenvaVex keys under the RTBSeatBidDTO label.
     */
    override fun toString(): String =
        "RTBSeatBidDTO(bid=$bids, seat=$seat, group=$group, ext=$extension)"
}
