/*
 * Drives the screen for one order's receipt. It builds receipt rows from an OrderInfo and sets the
 * repeat, cancel and pay actions. It sends payment either to a QR bank picker or to a payment
 * screen, and a service-only order first asks for a delivery period. setRouter and setOrder are
 * expected before onFirstViewAttach, which loads the bank lists and draws the order; later reloads
 * replace `order` and draw it again. QR status is polled every 5 seconds by a Timer while polling
 * is wanted and the view is resumed. Subscriptions are kept in compositeDisposable or
 * requestDisposable, and both are released in onDestroy.
 */
package app.orderpayment

import app.rx.ErrorHandlerCallback
import app.rx.RetryHandler
import app.ui.OrderStatusUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo
import com.renrevia.sklad.data.entity.order.OrderStatus
import com.renrevia.sklad.data.entity.order.OrderQrStatus
import com.renrevia.sklad.data.entity.settings.Banks
import com.renrevia.sklad.data.entity.settings.QRBank
import app.navigation.Router
import app.dto.HistoryType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import payment2.PurchasePresenter
import app.repository.FcmTokenSyncer
import app.basket.BasketReplacementManager
import app.basket.BasketSyncManager
import app.util.DateUtils
import app.util.FormatUtils

open class OrderPaymentPresenter(
    private val orderUseCase: BasketReplacementManager,
    private val basketUseCase: BasketSyncManager,
    private val systemRepository: FcmTokenSyncer
) : PurchasePresenter() {

    /**
     * Holds subscriptions that should live until onDestroy; after dispose(), a CompositeDisposable
     * disposes anything added to it at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Every load passes router to its error handler, so reading it before setRouter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    /**
     * Replaced by loadOrderById, by the cancel flow and by setOrder, and its status is changed in
     * place by markPaid; every click handler reads it.
     */
    private var order: OrderInfo? = null
    /**
     * Filled only when loadBanks answers; until then both lists are empty, so a QR payment
     * accepted earlier shows the no-banks message.
     */
    private var allQrBanks: List<QRBank> = emptyList()
    private var installedQrBanks: List<QRBank> = emptyList()
    /**
     * Holds only the latest payment-details or delivery-period request; each new request
     * overwrites it, and the success handlers set it back to null.
     */
    private var requestDisposable: Disposable? = null
    private var pollTimer: Timer? = null
    /**
     * Tells onViewResumed to restart the timer that onViewPaused cancelled; it is cleared only by
     * a paid QR status or by the cancel flow.
     */
    private var pollingActive = false

    //region overriden functions


    override fun onDestroy() {
        // Stops the timer first so no further tick subscribes a status request while the presenter
        // is being torn down.
        stopStatusPolling()
        requestDisposable?.dispose()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBanks()

        // Without a prior setOrder nothing is drawn here, and the screen stays empty until
        // loadOrder delivers an order.
        order?.let {
            it.screenInfoTitle?.let { title -> viewState.showTitle(title) }
            viewState.showReceipt(buildOrderRows(it))
            updateActions(it)
        }
    }

    override fun setOrder(purchase: OrderInfo) {
        this.order = purchase
    }

    override fun setRouter(router: Router) {
        this.router = router
    }

    override fun onFeedbackClick() {
        router.openScreenWithData("screen_feedback", true)
    }

    override fun onBackClick() {
        router.goBack()
    }

    override fun onCancelClick() {
        viewState.dismissDialogs()
        loadOrderForCart()
    }

    override fun onPayClick() {
        viewState.dismissDialogs()
        // Goods take precedence: an order with items goes to payment even if it also has services,
        // a service-only order asks for a delivery period, and an order with neither does nothing.
        if (order?.items?.isNotEmpty() == true)
            loadOrderDetails()
        else if (order?.services.isNullOrEmpty().not())
            loadDeliveryPeriod()
    }

    override fun loadOrder(orderId: Long) {
        loadOrderById(orderId)
    }

    override fun onItemClick(state: ReceiptItem) {
        if (state is ReceiptItem.Header) {
            router.openScreenWithData("screen_pharmacies", order?.generateMapPoint())
        } else if (state is ReceiptItem.Purchase) {
            // Service rows are built with isPeriod set, so they never open a product page; neither
            // do unknown products.
            if (!state.purchase.isUnknownProduct && !state.isPeriod) {
                router.openScreenWithData("screen_product", state.purchase.productId)
            }
        }
    }

    override fun onOrderDetailsClick() {
        viewState.showOrderDetails(order)
    }

    override fun onRepeatClick() {
        // An empty basket goes straight to the repeat check; otherwise the user is asked first,
        // and their confirmation comes back through onRepeatConfirmed.
        basketUseCase.isBasketEmpty().observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it) {
                checkPayAvailability()
            } else {
                viewState.showBasketNotEmptyDialog(order?.type == HistoryType.ORDER)
            }
        }, { viewState.showRepeatError() }).let {
            compositeDisposable.add(it)
        }
    }

    override fun onRepeatConfirmed() {
        checkPayAvailability()
    }

    override fun onViewPaused() {
        stopStatusPolling()
    }

    override fun onViewResumed() {
        // Resumes polling only if a QR payment was started and has not yet been seen as paid or
        // cancelled.
        if (pollingActive) {
            startStatusPolling()
        }
    }

    override fun onQrPaymentStarted() {
        startStatusPolling()
    }

    override fun onOrderPaid() {
        markPaid()
    }

    override fun onBankSelected(bank: QRBank) {
        // Throws if no order has been set or loaded.
        viewState.openBankApp(bank, order!!)
    }

    override fun onMergeError(mergeError: String?) {
        if (mergeError != null) {
            viewState.showMessage(mergeError)
        }
    }

    //endregion

    //region private methods

    private fun applyBanks(banks: Banks) {
        allQrBanks = banks.allQrBanks
        installedQrBanks = banks.installedQrBanks
    }

    private fun loadDeliveryPeriod() {
        // The subscription goes to requestDisposable rather than the composite, so a retry
        // replaces the reference; onDestroy and the cancel flow dispose it through that field.
        orderUseCase.getOrderPeriod(order)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorHandlerCallback<OrderPeriodInfo>(router)
                    .withRetry { retryDeliveryPeriod() }
                    .onSuccess { acceptDeliveryPeriod(it) }
                    .onDisposable { requestDisposable = it }
            )
    }

    private fun acceptDeliveryPeriod(order: OrderPeriodInfo?) {
        if (order == null) {
            viewState.showLoadError()
        } else {
            viewState.showDeliveryPeriod(order)
        }
        // Cleared after the result arrives, so the cancel flow does not dispose a request that has
        // already finished.
        requestDisposable = null
    }

    private fun retryDeliveryPeriod() {
        loadDeliveryPeriod()
    }

    private fun loadOrderDetails() {
        orderUseCase.getOrderPayment(order)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                ErrorHandlerCallback<OrderInfo>(router)
                    .withRetry { retryOrderDetails() }
                    .onSuccess { acceptLoadedOrder(it) }
                    .onDisposable { requestDisposable = it }
            )
    }

    private fun acceptLoadedOrder(order: OrderInfo?) {
        if (order == null) {
            viewState.showLoadError()
        } else {
            // The freshly loaded order decides the route but is not stored in `order`: a non-empty
            // QR URL opens the bank picker, or the no-banks message when none are installed, and
            // otherwise the payment screen opens.
            if (order.qrSberUrl?.isNotEmpty() == true) {
                if (installedQrBanks.isEmpty()) {
                    viewState.showNoQrBanks()
                } else {
                    viewState.showQrBanks(allQrBanks, installedQrBanks)
                }
            } else {
                viewState.openPayment(order)
            }
        }
        requestDisposable = null
    }

    private fun retryOrderDetails() {
        loadOrderDetails()
    }

    private fun checkPayAvailability() {
        // repeatOrder emits a Boolean; true shows the changed-count alert, and false or null shows
        // the repeat error.
        orderUseCase.repeatOrder(order)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                ErrorHandlerCallback<Boolean>(router)
                    .withRetry { retryPayCheck() }
                    .onDisposable { compositeDisposable.add(it) }
                    .onSuccess { onPayAvailability(it) }
            )
    }

    private fun onPayAvailability(isAvailable: Boolean?) {
        if (isAvailable == true) {
            showChangeCountAlert()
        } else {
            viewState.showRepeatError()
        }
    }

    private fun retryPayCheck() {
        checkPayAvailability()
    }

    private fun startStatusPolling() {
        // Cancels any earlier timer so repeated starts never leave two timers polling at once.
        stopStatusPolling()
        // The first tick runs at once (delay 0), then one every 5000 ms on the Timer's own thread;
        // each tick subscribes a new status request.
        pollTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    fetchQrStatus()
                }
            }, 0, 5000)
        }
        pollingActive = true
    }

    private fun stopStatusPolling() {
        // Cancelling stops future ticks only; a status request already in flight still delivers
        // its result.
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * Собирает список полей для отображения чека.
     */
    private fun buildOrderRows(order: OrderInfo): List<ReceiptItem> {
        val items = mutableListOf<ReceiptItem>()

        val (status, statusColor) = OrderStatusUtils.getStatus(order)

        val headerAddress: String
        val headerSchedule: String
        // Delivery orders show the delivery address and time window, pickup orders show the
        // pharmacy name and schedule; missing values become empty strings.
        if (order.isAllowDelivery) {
            headerAddress = order.deliveryAddress ?: ""
            headerSchedule = buildDeliveryTime(order)
        } else {
            headerAddress = order.pharmacyName ?: ""
            headerSchedule = order.pharmacySchedule ?: ""
        }
        items.add(
            ReceiptItem.Header(
                statusText = status,
                statusColor = statusColor,
                statusTextColor = OrderStatusUtils.getStatusIcon(order),
                isDelivery = order.isAllowDelivery,
                address = headerAddress,
                workTime = headerSchedule,
                isPeriod = !order.services.isNullOrEmpty(),
                code = if (order.isHasConfirmationCode) order.confirmationCode else null
            )
        )

        // товары
        order.items?.forEach {
            // The line total is unit price times count (150 × 3 gives 450). The per-item label
            // appears only when count is above 1, and it uses priceRub.toInt().
            items.add(
                ReceiptItem.Purchase(
                    purchase = it,
                    count = OrderStatusUtils.getString(R.string.purchase_info_item_count, it.count),
                    articul = OrderStatusUtils.getString(R.string.vendor_code, it.productId),
                    price = FormatUtils.getPriceRub(it.priceRub.toDouble() * it.count),
                    pricePerItem = if (it.count > 1) OrderStatusUtils.getString(R.string.purchase_info_price_per_item, it.priceRub.toInt()) else null
                )
            )
        }

        // услуги
        order.services?.forEach {
            // Services get no count text and are flagged isPeriod, which also blocks product
            // navigation in onItemClick.
            items.add(
                ReceiptItem.Purchase(
                    purchase = it,
                    count = null,
                    articul = OrderStatusUtils.getString(R.string.vendor_code, it.productId),
                    price = FormatUtils.getPriceRub(it.priceRub.toDouble() * it.count),
                    pricePerItem = if (it.count > 1) OrderStatusUtils.getString(R.string.purchase_info_price_per_item, it.priceRub.toInt()) else null,
                    isPeriod = true
                )
            )
        }

        // A missing creation time falls back to the current date. Delivery cost and savings are
        // passed as null when they are zero.
        items.add(
            ReceiptItem.Footer(
                date = DateUtils.getStringDate_DD_MM_YYYY(order.createdTime ?: Date()),
                sum = FormatUtils.getPriceRub(order.sumRub),
                deliveryCost = order.deliveryCost.takeIf { it.toDouble() != 0.0 }?.toDouble()?.let { FormatUtils.getPriceRub(it) },
                profit = order.sumSaved.takeIf { it.toDouble() != 0.0 }?.toDouble()?.let { FormatUtils.getPriceRub(it) },
                payState = order.paymentType?.name ?: "",
                receipts = order.receipts
            )
        )

        return items
    }

    private fun buildDeliveryTime(order: OrderInfo): String {
        // Start text comes first and end text is appended to it; with only an end it stands alone,
        // and with neither the closed string is returned.
        var mutableList: String? = null
        if (order.deliveryTimeStart != null) mutableList = DateUtils.formatDeliveryStart(order.deliveryTimeStart!!)
        if (order.deliveryTimeEnd != null) mutableList = (mutableList ?: "") + DateUtils.formatDeliveryEnd(order.deliveryTimeEnd!!)
                return mutableList
            ?: OrderStatusUtils.getString(R.string.purchase_info_item_close)
    }

    /**
     * Обновляет видимость кнопок действий и текст кнопки оплаты.
     */
    private fun updateActions(order: OrderInfo) {
        val isUnknown = order.isAllUnknownProduct
        // Repeat is hidden when every product is unknown or when the order has any services.
        val isHistory = if (!isUnknown) {
            order.services?.let { it.isNotEmpty() } ?: false
        } else {
            true
        }
        viewState.setRepeatVisible(!isHistory)

        // Cancel is offered only in these four statuses.
        val allowCancel = listOf(
            OrderStatus.NEW,
            OrderStatus.WAIT_PAY,
            OrderStatus.PAYED,
            OrderStatus.READY
        ).contains(order.status)
        viewState.setCancelVisible(allowCancel)

        // The flag is true only for WAIT_PAY. The QR URL outranks the mobile payment URL for the
        // label, and with neither the label is null.
        val isCompletelyPaid = order.status == OrderStatus.WAIT_PAY
        var payLabel: String? = null
        if (!order.qrSberUrl.isNullOrBlank()) {
            payLabel = OrderStatusUtils.getString(R.string.purchase_info_pay)
        } else if (!order.paymentURLMobile.isNullOrBlank()) {
            payLabel = OrderStatusUtils.getString(R.string.payment_method_card)
        }
        viewState.setPayButton(isCompletelyPaid, payLabel)
    }

    private fun loadOrderById(id: Long) {
        orderUseCase.getOrderById(id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                ErrorHandlerCallback<OrderInfo>(router)
                    .withRetry { loadOrderById(id) }
                    .onDisposable { compositeDisposable.add(it) }
                    .onSuccess { onOrderLoaded(it) }
            )
    }

    /**
     * Renders the same way as onFirstViewAttach, and also stores the order so later actions use
     * it.
     */
    private fun onOrderLoaded(order: OrderInfo) {
        this.order = order
        order.screenInfoTitle?.let { viewState.showTitle(it) }
        viewState.showReceipt(buildOrderRows(order))
        updateActions(order)
    }

    private fun loadBanks() {
        // Errors go to RetryHandler, not ErrorHandlerCallback, and this subscription is added to
        // no container.
        systemRepository.getBanks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RetryHandler<Banks>(router)
                    .onSuccess { applyBanks(it) }
            )
    }

    //endregion

    private fun loadOrderForCart() {
        // Does nothing without an order. Any pending payment request is disposed, and polling is
        // stopped and marked inactive so resuming does not restart it.
        val cachedOrder = order ?: return
        requestDisposable?.dispose()
        requestDisposable = null
        pollingActive = false
        stopStatusPolling()
        // The order is cancelled, then reloaded by the id the cancel call returns; the reloaded
        // order replaces `order`, but the title is not redrawn.
        orderUseCase.cancelOrder(cachedOrder.id)
            .flatMap { orderUseCase.getOrderById(it.id) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                ErrorHandlerCallback<OrderInfo>(router)
                    .withRetry { loadOrderForCart() }
                    .onDisposable { compositeDisposable.add(it) }
                    .onSuccess {
                        this.order = it
                        viewState.showReceipt(buildOrderRows(it))
                        updateActions(it)
                    }
            )
    }

    private fun fetchQrStatus() {
        // Runs on the Timer thread; the answer is handled on the main thread, and only a paid
        // status ends polling.
        val order = this.order ?: return
        orderUseCase.getOrderQrStatus(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RetryHandler<OrderQrStatus>(router).onSuccess { qrStatus ->
                    if (qrStatus.isQrSberPaid) {
                        pollingActive = false
                        stopStatusPolling()
                        markPaid()
                    }
                }.onDisposable { compositeDisposable.add(it) }
            )
    }

    private fun markPaid() {
        // The status is set locally first so the receipt shows paid at once, before the server
        // copy arrives.
        order?.status = OrderStatus.PAYED
        val current = order ?: return
        viewState.showReceipt(buildOrderRows(current))
        updateActions(current)

        // The server copy is drawn but not stored in `order`; a retry runs markPaid again, which
        // redraws the local copy first.
        orderUseCase.getOrderById(current.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                ErrorHandlerCallback<OrderInfo>(router)
                    .withRetry { markPaid() }
                    .onDisposable { compositeDisposable.add(it) }
                    .onSuccess {
                        viewState.showReceipt(buildOrderRows(it))
                        updateActions(it)
                    }
            )
    }

    private fun showChangeCountAlert() {
        order?.let {
            // Does nothing if no order is set; otherwise the order's own flag decides whether the
            // success message includes the count-change alert.
            viewState.showRepeatSuccess(it.isBasketShowChangeProductCountAlert)
        }
    }
}
