package payment2

import app.navigation.Router
import app.orderpayment.ReceiptItem
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.settings.QRBank
import moxy.MvpPresenter

/**
 * The order screen's presenter (OrderPaymentPresenter, handed out by the registry). PurchaseFragment
 * reports its events under its own names, each of which leads to the presenter's call below.
 */
abstract class PurchasePresenter : MvpPresenter<PaymentView>() {

    abstract fun setOrder(purchase: OrderInfo)
    abstract fun setRouter(router: Router)
    abstract fun loadOrder(orderId: Long)
    abstract fun onFeedbackClick()
    abstract fun onBackClick()
    abstract fun onCancelClick()
    abstract fun onPayClick()
    abstract fun onItemClick(state: ReceiptItem)
    abstract fun onOrderDetailsClick()
    abstract fun onRepeatClick()
    abstract fun onRepeatConfirmed()
    abstract fun onViewPaused()
    abstract fun onViewResumed()
    abstract fun onQrPaymentStarted()
    abstract fun onOrderPaid()
    abstract fun onBankSelected(bank: QRBank)
    abstract fun onMergeError(mergeError: String?)

    fun setPurchaseInfo(info: OrderInfo) = setOrder(info)
    fun setPurchaseId(id: Long) = loadOrder(id)
    fun onPurchaseItemClick(item: ReceiptItem) = onItemClick(item)
    fun onReceiptsClick() = onOrderDetailsClick()
    fun onStarted() = onViewResumed()
    fun onStopped() = onViewPaused()
    fun onBankOpened() = onQrPaymentStarted()
    fun onPaymentSucceeded() = onOrderPaid()
    fun onFeedbackRequested() = onFeedbackClick()
    fun onCancelOrder() = onCancelClick()

    /** A receipt's button carries the link of the receipt, which the screen opens. */
    fun onReceiptSelected(receiptUrl: String?) {
        if (receiptUrl != null) viewState.openOnlineReceipt(receiptUrl)
    }
}
