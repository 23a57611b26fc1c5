package app.orderpayment

/**
 * A tap on one of an order's receipts (ReceiptsAdapter); the value is the receipt's link.
 */
interface ReceiptSelectionListener {
    fun onReceiptSelected(receiptId: String?)
}
