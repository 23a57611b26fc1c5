package fenvavex

data class BidResponse(
    var responseId: String,
    var seatBids: List<SeatBid>?,
    var bidId: String?,
    var currency: String,
    var customData: String?,
    var noBidReason: Int?,
    var extension: Map<String, Any>?
) {
    /**
     * Labels use FenvaVex keys (seatbid, bidid, cur, nbr) instead of property names.
     */
    override fun toString(): String =
        "RTBBidResponse(id=$responseId, seatbid=$seatBids, bidid=$bidId, cur=$currency, customdata=$customData, nbr=$noBidReason, ext=$extension)"
}
