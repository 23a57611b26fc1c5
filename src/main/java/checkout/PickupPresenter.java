/*
 * Drives the pickup checkout step: it loads order groupings for the current pre-order, lets the
 * user pick a receipt option and one of three payment methods, then submits one or two orders and
 * routes to online payment, QR bank selection or the success screen. onStart loads loyalty info
 * and three alternative order lists; setReceiptOption picks one list, may request replacements and
 * pushes it to the view. confirmOrder copies the chosen list into selectedOrders and, once
 * orderWrapper holds a created order, resumes or re-creates it depending on the payment flags.
 * Several Rx subscriptions go into a CompositeDisposable cleared in onDestroy, and a Timer polls
 * QR payment status between startOrderStatusPolling/onResume and onPause.
 */
package checkout;

import app.basket.BasketReplacementManager;
import app.basket.PreOrderInteractor;
import app.basket.StockImageLoader;
import app.basket.SubscriptionLoader;

import android.util.Pair;
import android.view.View;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.PreOrderInfoWrapper;
import com.renrevia.sklad.data.entity.basket.ProductReplacementModel;
import com.renrevia.sklad.data.entity.basket.StatePreOrderEnum;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderQrStatus;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.data.entity.settings.Banks;
import com.renrevia.sklad.data.entity.settings.QRBank;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsRequest;
import com.renrevia.sklad.data.remote.dto.basket.ShortProduct;

import app.navigation.Router;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.product.model.ProductAvailabilityLegend;
import app.repository.FcmTokenSyncer;
import app.util.BasketInputs;
import app.util.CollectionUtils;
import app.util.StringUtils;

import payment.BasePresenter;
import payment.PaymentView;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickupPresenter extends CreateOrderStepTwoPresenter {


    private final PreOrderInteractor basketRepository;
    private final BasketReplacementManager orderRepository;
    StockImageLoader profileRepository;
    private final FcmTokenSyncer bankRepository;
    private final SubscriptionLoader pharmacyRepository;
    /**
     * Serves both for navigation and as the error sink handed to every ErrorHandlerCallback and
     * RetryHandler, so setErrorHandler must be called before onStart issues any request.
     */
    private Router errorHandler;
    private PreOrderInfo preOrder;
    /**
     * Starts as ONLY_GOODS_IN_STOCK and is re-applied when the groupings arrive, at which point
     * setReceiptOption may switch it to ALL_PRODUCTS_IN_ONE_ORDER.
     */
    private OrderReceiptOptionEnum receiptOption = OrderReceiptOptionEnum.ONLY_GOODS_IN_STOCK;
    /**
     * Exactly one of these three flags is true at any time: each select method sets all three
     * together, and pay-on-delivery is the default.
     */
    private boolean payOnlineSelected = false;
    private boolean qrSberSelected = false;
    private boolean payOnDeliverySelected = true;
    /**
     * Set from the server response once an order (or a pair) has been created; confirmOrder uses
     * it to resume payment for that order instead of creating another one.
     */
    private CreateOrderWrapper orderWrapper;
    /**
     * Snapshot taken in confirmOrder: createOrder submits only its first element, createTwoOrders
     * submits the whole list.
     */
    private final List<PreOrderInfo> selectedOrders = new ArrayList<>();
    /**
     * The three alternative groupings from loadOrderGroups, filled in applyPreOrderGroups from the
     * first, second and third BasketInputs values.
     */
    private final List<PreOrderInfo> inStockOrders = new ArrayList<>();
    private final List<PreOrderInfo> allInOneOrders = new ArrayList<>();
    private final List<PreOrderInfo> twoOrders = new ArrayList<>();
    /**
     * Cached from the last bank fetch; a non-empty installed list lets loadBanksAndPay skip the
     * request.
     */
    private List<QRBank> allQrBanks = new ArrayList<>();
    private List<QRBank> installedQrBanks = new ArrayList<>();
    private LoyalInfoModel loyalInfo;
    /**
     * Whether QR polling should run: onResume restarts the timer only when true, onPause stops the
     * timer but leaves this set so polling resumes.
     */
    private boolean pollingActive = false;
    /**
     * Copied from preOrder.isLimit() in onStart; while true, setReceiptOption requests no
     * replacements.
     */
    private boolean limitReached = false;
    private Timer timer;
    /**
     * Kept so that a new subscription first removes, and thereby disposes, the previous one from
     * the composite.
     */
    private Disposable profileUpdatesDisposable;
    private Disposable pharmacyDisposable;

    /**
     * Filled by the doOnSubscribe hooks of the receipt, replacement, reset, profile and pharmacy
     * requests, and cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PickupPresenter(PreOrderInteractor basketRepository,
                           BasketReplacementManager orderRepository,
                           StockImageLoader profileRepository,
                           FcmTokenSyncer bankRepository,
                           SubscriptionLoader pharmacyRepository) {
        super();
        this.basketRepository = basketRepository;
        this.orderRepository = orderRepository;
        this.profileRepository = profileRepository;
        this.bankRepository = bankRepository;
        this.pharmacyRepository = pharmacyRepository;
    }

    @Override
    public void setPreOrder(PreOrderInfo preOrder) {
        this.preOrder = preOrder;
    }

    /**
     * Chooses the list matching the option, shows it and asks for replacements for its first
     * order. Example: in-stock list [A] where A has no products in pharmacies triggers a recursive
     * call with ALL_PRODUCTS_IN_ONE_ORDER, which then shows allInOneOrders.
     */
    @Override
    public void setReceiptOption(OrderReceiptOptionEnum option) {
        receiptOption = option;
        List<PreOrderInfo> preOrders = new ArrayList<>();
        switch (receiptOption) {
            case ONLY_GOODS_IN_STOCK:
                preOrders.addAll(inStockOrders);
                break;
            case ALL_PRODUCTS_IN_ONE_ORDER:
                preOrders.addAll(allInOneOrders);
                break;
            // Any option other than the two named ones uses twoOrders.
            default:
                preOrders.addAll(twoOrders);
                break;
        }

        // Falls back to a single order when nothing is available in stock
        if (receiptOption == OrderReceiptOptionEnum.ONLY_GOODS_IN_STOCK) {
            if (CollectionUtils.isEmpty(preOrders)) {
                setReceiptOption(OrderReceiptOptionEnum.ALL_PRODUCTS_IN_ONE_ORDER);
                return;
            }

            // A null entry or an order without products also forces the fallback; the recursion
            // stops because the fallback option skips this whole block.
            for (PreOrderInfo info : preOrders) {
                if (info == null || CollectionUtils.isEmpty(info.getProductInPharmacies())) {
                    setReceiptOption(OrderReceiptOptionEnum.ALL_PRODUCTS_IN_ONE_ORDER);
                    return;
                }
            }
        }

        // Replacements are looked up for the first order of the list only.
        if (!limitReached && CollectionUtils.isNotEmpty(preOrders)) {
            loadReplacements(preOrders.get(0), receiptOption);
        }
        showPreOrders(preOrders, receiptOption);
    }

    @Override
    public void setErrorHandler(Router errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Resets replacements and reloads the pre-order (see checkProfileCard) alongside opening the
     * replacement screen.
     */
    @Override
    public void onReplacementsClicked() {
        checkProfileCard();
        errorHandler.openScreen("screen_create_order_replacement");
        AnalyticsTracker.instance.get().track(AnalyticsEvent.TAP_BY_REPLACEMENTS_BUTTON);
    }

    @Override
    public void onAttach(PaymentView view) {
        super.onAttach(view);
        // One-click orders never subscribe to the session-token stream; a missing preOrder still
        // subscribes.
        if (this.preOrder == null || !this.preOrder.isOneClickOrder()) {
            subscribeToPharmacy();
        }
    }

    @Override
    public void onSellerDetailClicked() {
        if (preOrder != null) {
            errorHandler.openScreenWithData("screen_seller_detail", preOrder.getPharmacyInfo());
        }
    }

    /**
     * Each selector sets the three flags so that only one is true, then refreshes the payment
     * controls.
     */
    @Override
    public void selectPayOnDelivery() {
        payOnlineSelected = false;
        qrSberSelected = false;
        payOnDeliverySelected = true;
        updateOrderButtons();
    }

    @Override
    public void selectOnlinePayment() {
        payOnlineSelected = true;
        qrSberSelected = false;
        payOnDeliverySelected = false;
        updateOrderButtons();
    }

    @Override
    public void selectQrSberPayment() {
        payOnlineSelected = false;
        qrSberSelected = true;
        payOnDeliverySelected = false;
        updateOrderButtons();
    }

    /**
     * Builds the list for the current receipt option, stamps every order with the payment choice,
     * then either resumes an already created order held in orderWrapper or creates new ones.
     */
    @Override
    public void confirmOrder() {
        final List<PreOrderInfo> orders = new ArrayList<>();

        String target;
        switch (receiptOption) {
            case ONLY_GOODS_IN_STOCK:
                target = StringUtils.getStringRes(R.string.only_goods_in_stock_title);
                orders.addAll(inStockOrders);
                break;
            case ALL_PRODUCTS_IN_ONE_ORDER:
                target = StringUtils.getStringRes(R.string.all_products_in_one_order_title);
                orders.addAll(allInOneOrders);
                break;
            default:
                target = StringUtils.getStringRes(R.string.two_orders_title);
                orders.addAll(twoOrders);
                break;
        }

        AnalyticsEvent event = AnalyticsEvent.ORDER_S2_PICKUP;
        event.addParam(EventParam.TARGET.getParamName(), target);
        AnalyticsTracker.instance.get().track(event);

        if (CollectionUtils.isNotEmpty(orders)) {
            for (PreOrderInfo info : orders) {
                // payWithOnline is true for both online and QR payment, since only pay-on-delivery
                // clears it; handleCreatedOrder relies on this to send QR orders through
                // loadOnlinePayment.
                info.setPayWithOnline(!payOnDeliverySelected);
                info.setQRSberPay(qrSberSelected);
            }
        }

        final PreOrderInfoWrapper wrapper = new PreOrderInfoWrapper(orders);
        selectedOrders.clear();
        selectedOrders.addAll(wrapper.getPreOrderInfoList());
        // With a stored single-order response exactly one of the next three branches runs and
        // returns, because exactly one payment flag is set.
        if (payOnDeliverySelected && orderWrapper != null && orderWrapper.getOneOrderResponse() != null) {
            OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
            if (orderInfo == null) {
                return;
            }
            // Switching from online to pay-on-delivery: the old order's status is checked, the
            // stored order is dropped and a new one is created with the new flags; an order
            // already created for pay-on-delivery is left as is.
            if (orderInfo.isOnlinePayment()) {
                checkOrderPaymentStatus();
                orderWrapper.getOneOrderResponse().setNewOrder(null);
                createOrder();
            }
            return;
        }

        if (payOnlineSelected && orderWrapper != null && orderWrapper.getOneOrderResponse() != null) {
            OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
            // A mobile payment URL means the existing order can be paid directly; without one the
            // order is re-created.
            if (orderInfo != null && !StringUtils.isNullOrEmpty(orderInfo.getPaymentURLMobile())) {
                view().goToPayActivity(orderInfo);
            } else {
                checkOrderPaymentStatus();
                orderWrapper.getOneOrderResponse().setNewOrder(null);
                createOrder();
            }
            return;
        }

        if (qrSberSelected && orderWrapper != null && orderWrapper.getOneOrderResponse() != null) {
            OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
            // A QR URL leads to bank selection for the existing order; without one the order is
            // re-created.
            if (orderInfo != null && StringUtils.hasText(orderInfo.getQrSberUrl())) {
                loadBanksAndPay();
            } else {
                checkOrderPaymentStatus();
                orderWrapper.getOneOrderResponse().setNewOrder(null);
                createOrder();
            }
            return;
        }

        // Exactly two selected orders go through createPreOrders in one request; any other
        // non-empty count submits only the first order.
        if (CollectionUtils.isNotEmpty(selectedOrders)) {
            if (selectedOrders.size() == 2) {
                createTwoOrders();
            } else {
                createOrder();
            }
        }
    }

    /**
     * Opens the chosen bank app for the stored order; does nothing until an order has been
     * created.
     */
    @Override
    public void payWithQrBank(QRBank qrBank) {
        if (orderWrapper == null || orderWrapper.getOneOrderResponse() == null) {
            return;
        }
        OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
        if (orderInfo == null) {
            return;
        }
        view().openBankApp(qrBank, orderInfo);
    }

    @Override
    public void startOrderStatusPolling() {
        startPolling();
    }

    /**
     * Only restarts polling that was active before; polling stopped by checkOrderPaymentStatus or
     * a paid status stays off.
     */
    @Override
    public void onResume() {
        if (pollingActive) {
            startPolling();
        }
    }

    @Override
    public void goBack() {
        errorHandler.goBack();
    }

    @Override
    public void onPause() {
        stopPolling();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void openOrderSuccessScreen() {
        errorHandler.openScreenWithData("screen_order_success", orderWrapper);
    }

    /**
     * Order matters: limitReached must be set before loadReceipt, whose result calls
     * setReceiptOption and reads it, and old replacements are cleared before new ones are
     * requested.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateOrderButtons();
        subscribeProfileUpdates();
        if (preOrder != null) {
            limitReached = preOrder.isLimit();
            orderRepository.clearReplacements();
            loadLoyalInfo();
            view().setStatePreOrder(preOrder.getStatePreOrderEnum());
            loadReceipt();
        }
        AnalyticsTracker.instance.get().track(AnalyticsEvent.OPEN_STEP2_SCREEN);
    }

    private void setLoyalInfo(LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
    }

    /**
     * One order: the summary, total and online-payment state come from that order. Two orders: the
     * summary is the sum of both totals, e.g. 300 and 450 show 750, and online-payment state comes
     * from preOrder. Empty lists and lists with more than two orders leave the view unchanged.
     */
    private void showPreOrders(List<PreOrderInfo> preOrders, OrderReceiptOptionEnum receiptOptionEnum) {
        if (CollectionUtils.isNotEmpty(preOrders)) {
            if (CollectionUtils.firstOrNull(preOrders).getPharmacyInfo() != null) {
                view().setPharmacyAddress(CollectionUtils.firstOrNull(preOrders).getPharmacyInfo().getName());
            }
            if (preOrders.size() == 1) {
                view().setProductsOneOrder(preOrders, receiptOptionEnum, loyalInfo);
                view().setSummaryAmount(CollectionUtils.firstOrNull(preOrders).getTotalPriceOrder());
                view().setAllowOnlinePayment(CollectionUtils.firstOrNull(preOrders).getOnlinePaymentEnum());
            } else if (preOrders.size() == 2) {
                view().setProductsTwoOrder(preOrders, receiptOptionEnum, loyalInfo);
                view().setSummaryAmount(CollectionUtils.firstOrNull(preOrders).getTotalPriceOrder() +
                        CollectionUtils.lastOrNull(preOrders).getTotalPriceOrder());
                view().setAllowOnlinePayment(preOrder.getOnlinePaymentEnum());
            }
        }
    }

    /**
     * The request goes into the composite so onDestroy cancels it.
     */
    private void onPreOrderRequestStart(Disposable d) throws Exception {
        disposables.add(d);
        view().showLoadingGetPayInfo(true);
    }

    private void onReceiptRequestEnd() throws Exception {
        view().showLoadingGetPayInfo(false);
    }

    /**
     * Reads preOrder, so it must be set; the result arrives on the main thread and is passed to
     * applyPreOrderGroups.
     */
    private void loadReceipt() {
        basketRepository.loadOrderGroups(preOrder)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPreOrderRequestStart)
                .doFinally(this::onReceiptRequestEnd)
                .subscribe(new ErrorHandlerCallback<BasketInputs>(errorHandler)
                        .withRetry(this::loadReceipt)
                        .onSuccess(this::applyPreOrderGroups));
    }

    /**
     * Replaces all three groupings, then re-applies the current option, which may switch it and
     * refreshes the view.
     */
    private void applyPreOrderGroups(BasketInputs inputs) {
        inStockOrders.clear();
        inStockOrders.addAll((Collection) inputs.getFirst());

        allInOneOrders.clear();
        allInOneOrders.addAll((Collection) inputs.getSecond());

        twoOrders.clear();
        twoOrders.addAll((Collection) inputs.getThird());

        setReceiptOption(receiptOption);
    }

    /**
     * The stored loyalty info is passed to the view by showPreOrders together with each shown
     * list.
     */
    private void loadLoyalInfo() {
        basketRepository.getLoyalInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<LoyalInfoModel>(errorHandler)
                        .withRetry(this::loadLoyalInfo)
                        .onSuccess(this::setLoyalInfo));
    }

    /**
     * CompositeDisposable.remove disposes the old subscription, so running onStart again leaves
     * one active profile stream.
     */
    private void onProfileUpdatesSubscribe(Disposable d) {
        if (profileUpdatesDisposable != null) {
            disposables.remove(profileUpdatesDisposable);
        }
        profileUpdatesDisposable = d;
        disposables.add(d);
    }

    /**
     * Same replacement rule for the session-token stream that onAttach subscribes to.
     */
    private void onPharmacySubscribe(Disposable d) {
        if (pharmacyDisposable != null) {
            disposables.remove(pharmacyDisposable);
        }
        pharmacyDisposable = d;
        disposables.add(d);
    }

    private void subscribeProfileUpdates() {
        profileRepository.imagesObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProfileUpdatesSubscribe)
                .subscribe(new ErrorHandlerCallback<ProductAvailabilityLegend>(errorHandler).onSuccess(this::showSellerInfo));
    }

    private void showSellerInfo(ProductAvailabilityLegend legend) {
        view().processAvailabilityLegend(legend.getLegend());
    }

    private void subscribeToPharmacy() {
        pharmacyRepository.observeSessionToken()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPharmacySubscribe)
                .subscribe(new RetryHandler<String>(errorHandler)
                        .onSuccess(this::showPharmacyName)
                        .onError(PickupPresenter::onPharmacyError));
    }

    private void showPharmacyName(String name) {
        view().updatePromocodeViewState(name);
    }

    /**
     * Static no-op passed as the error callback; it only returns false.
     */
    private static boolean onPharmacyError(Throwable t) {
        return false;
    }

    /**
     * Uses the cached banks when some are installed; otherwise fetches them and lets handleBanks
     * show the picker or an error. An empty installed list is never cached as a hit, so every call
     * then fetches again.
     */
    private void loadBanksAndPay() {
        if (CollectionUtils.isNotEmpty(installedQrBanks)) {
            view().paySbpOrder(allQrBanks, installedQrBanks);
            return;
        }
        bankRepository.fetchBanks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBanksRequestStart)
                .doFinally(this::onBanksRequestEnd)
                .subscribe(new RetryHandler<Banks>(errorHandler).onSuccess(this::handleBanks));
    }

    private void onBanksRequestEnd() throws Exception {
        view().showLoadingGetPayInfo(false);
    }

    private void onBanksRequestStart(Disposable d) throws Exception {
        view().showLoadingGetPayInfo(true);
    }

    /**
     * Overwrites both caches with the fetched lists before deciding; no installed bank shows the
     * not-installed error instead of the picker.
     */
    private void handleBanks(Banks banks) {
        allQrBanks = banks.getAllQrBanks();
        installedQrBanks = banks.getInstalledQrBanks();
        if (CollectionUtils.isEmpty(installedQrBanks)) {
            view().showErrorBanksNotInstalled();
        } else {
            view().paySbpOrder(allQrBanks, installedQrBanks);
        }
    }

    /**
     * The next button and rights confirmation receive true for both online and QR payment, i.e.
     * whenever pay-on-delivery is off.
     */
    private void updateOrderButtons() {
        view().changePaymentMethod(payOnlineSelected, qrSberSelected, payOnDeliverySelected);
        view().changeStateNextButton(!payOnDeliverySelected);
        view().confirmRights(!payOnDeliverySelected);
    }

    /**
     * Ends QR polling for good (pollingActive false, so onResume won't restart it) and asks for
     * the stored order's current state; confirmOrder calls it before dropping that order.
     */
    private void checkOrderPaymentStatus() {
        pollingActive = false;
        stopPolling();
        if (orderWrapper == null || orderWrapper.getOneOrderResponse() == null) {
            return;
        }
        OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
        if (orderInfo == null) {
            return;
        }
        orderRepository.getOrder(orderInfo.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<OrderInfo>(errorHandler).onSuccess(PickupPresenter::onOrderResolved));
    }

    private void onOnlinePaymentStart(Disposable d) throws Exception {
        view().showLoadingGetPayInfo(true);
    }

    private void onOnlinePaymentEnd() throws Exception {
        view().showLoadingGetPayInfo(false);
    }

    private static void onOrderResolved(OrderInfo orderInfo) {
    }

    // Polls the QR payment status every 5 seconds
    private void startPolling() {
        // Cancelling first keeps a single timer; the first poll runs at once (delay 0) and then
        // every 5000 ms on the Timer's own thread.
        stopPolling();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pollOrderStatus();
            }
        }, 0, 5000);
        pollingActive = true;
    }

    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the timer thread; results come back on the main thread via observeOn. Does nothing
     * until an order is stored.
     */
    private void pollOrderStatus() {
        if (orderWrapper == null || orderWrapper.getOneOrderResponse() == null) {
            return;
        }
        OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
        if (orderInfo == null) {
            return;
        }
        orderRepository.getOrderQrStatus(orderInfo.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<OrderQrStatus>(errorHandler).onSuccess(this::handleQrStatus));
    }

    /**
     * Unpaid statuses let polling continue; once paid, polling stops for good, ordered items are
     * removed and the success screen opens.
     */
    private void handleQrStatus(OrderQrStatus status) {
        if (status.isQrSberPaid()) {
            pollingActive = false;
            stopPolling();
            removeOrderedItems();
            openOrderSuccessScreen();
        }
    }

    /**
     * First step of a chain: reset replacements, and on true reload the pre-order for the same
     * profile card and pharmacy, make it current and reload the groupings.
     */
    private void checkProfileCard() {
        orderRepository.resetReplacements()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new ErrorHandlerCallback<Boolean>(errorHandler).onSuccess(this::handleProfileLoaded));
    }

    private void handleProfileLoaded(Boolean isOk) {
        // A false result ends the chain and keeps the current pre-order.
        if (!isOk) {
            return;
        }
        orderRepository.loadPreOrderInfo(preOrder.getProfileCard(), preOrder.getPharmacyInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<PreOrderInfo>(errorHandler)
                        .onSuccess(this::handlePreOrderSelected));
    }

    /**
     * Replaces the presenter's preOrder, so later calls such as showPreOrders for two orders and
     * removeOrderedItems use the reloaded one.
     */
    private void handlePreOrderSelected(PreOrderInfo preOrder) {
        this.preOrder = preOrder;
        view().setStatePreOrder(preOrder.getStatePreOrderEnum());
        loadReceipt();
    }

    /**
     * One-click orders skip the lookup; otherwise the request carries the pharmacy's city and id
     * plus the order's products.
     */
    private void loadReplacements(PreOrderInfo order, OrderReceiptOptionEnum receiptOption) {
        if (order.isOneClickOrder()) {
            return;
        }
        PharmacyInfo info = order.getPharmacyInfo();
        List<ShortProduct> products = buildShortProducts(order.getProductInPharmacies());
        BasketReplacementsRequest request = new BasketReplacementsRequest(info.getCityId(), info.getId(), false, products);
        orderRepository.getReplacementModel(request, receiptOption)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReplacementRequestStart)
                .doFinally(this::onPickupRequestEnd)
                .subscribe(new ErrorHandlerCallback<ProductReplacementModel>(errorHandler).onSuccess(this::showReplacement));
    }

    private void onPickupRequestEnd() throws Exception {
        view().showLoadingReplacements(false);
    }

    private void onReplacementRequestStart(Disposable d) throws Exception {
        disposables.add(d);
        view().showLoadingReplacements(true);
    }

    private void showReplacement(ProductReplacementModel model) {
        view().showReplacement(CollectionUtils.isNotEmpty(model.getReplacements()), model.getButtonTitle(), model.getRemarks(), model.getOverallBenefit());
        trackReplacementShown(model);
    }

    /**
     * Products without a loyalty sum are left out: three products where one has a null sum give
     * two entries, each with id, count and the sum as a double.
     */
    private List<ShortProduct> buildShortProducts(List<ProductInfoForPreOrder> items) {
        List<ShortProduct> result = new ArrayList<>();
        for (ProductInfoForPreOrder product : items) {
            if (product.getSumLoyal() == null) {
                continue;
            }
            result.add(new ShortProduct(product.getId(), product.getTotalCountInOrder(), product.getSumLoyal().doubleValue()));
        }
        return result;
    }

    /**
     * Analytics fire only when replacements exist, the same condition showReplacement passes to
     * the view as its first argument.
     */
    private void trackReplacementShown(ProductReplacementModel model) {
        if (CollectionUtils.isEmpty(model.getReplacements())) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvent.SHOW_REPLACEMENT_BUTTON;
        event.addParam("overallBenefit", model.getOverallBenefit());
        event.addParam("idsReplacementProduct", model.getReplacingIds());
        AnalyticsTracker.instance.get().track(event);
    }

    /**
     * Submits only the first selected order and hands that same PreOrderInfo to
     * handleCreatedOrder, so its payment flags decide what follows; selectedOrders must have been
     * filled by confirmOrder.
     */
    private void createOrder() {
        PreOrderInfo info = CollectionUtils.firstOrNull(selectedOrders);
        orderRepository.submitOrder(info)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderRequestStart)
                .doFinally(this::onOrderRequestEnd)
                .subscribe(new ErrorHandlerCallback<CreateOrderResponse>(errorHandler)
                        .withRetry(this::createOrder)
                        .onSuccess((CreateOrderResponse response) -> handleCreatedOrder(info, response)));
    }

    private void onOrderRequestStart(Disposable d) throws Exception {
        view().showLoadingGetPayInfo(true);
    }

    private void onOrderRequestEnd() throws Exception {
        view().showLoadingGetPayInfo(false);
    }

    private void handleCreatedOrder(PreOrderInfo info, CreateOrderResponse response) {
        // A missing response or new order opens a screen whose action runs createOrder again.
        if (response == null || response.getNewOrder() == null) {
            errorHandler.showListenerScreen(this::retryCreateOrder);
            return;
        }
        // Must be set before the calls below, since loadOnlinePayment, removeOrderedItems and
        // openOrderSuccessScreen all read orderWrapper.
        orderWrapper = new CreateOrderWrapper(response);
        if (info.isPayWithOnline()) {
            loadOnlinePayment();
        } else {
            // Pay-on-delivery: a PART_STOCK_WITH_ORDER pre-order only clears the basket cache, any
            // other state removes the ordered items, and both end on the success screen.
            if (info.getStatePreOrderEnum() == StatePreOrderEnum.PART_STOCK_WITH_ORDER) {
                createPickupOrder();
            } else {
                removeOrderedItems();
            }
            openOrderSuccessScreen();
        }
    }

    private void retryCreateOrder(View view) {
        createOrder();
    }

    /**
     * Requests full details of the newly created order; loading indicators wrap the request.
     */
    private void loadOnlinePayment() {
        orderRepository.loadOrderDetails(orderWrapper.getOneOrderResponse().getNewOrder())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOnlinePaymentStart)
                .doFinally(this::onOnlinePaymentEnd)
                .subscribe(new ErrorHandlerCallback<OrderInfo>(errorHandler)
                        .withRetry(this::loadOnlinePayment)
                        .onSuccess(this::handleOrderInfo));
    }

    /**
     * A null result shows a payment error; a null or empty QR URL opens the payment activity; a QR
     * URL leads to bank selection.
     */
    private void handleOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null) {
            view().showErrorPayOrder();
        } else if (orderInfo.getQrSberUrl() == null || orderInfo.getQrSberUrl().isEmpty()) {
            view().goToPayActivity(orderInfo);
        } else {
            loadBanksAndPay();
        }
    }

    /**
     * Clears the basket cache; the static start and error callbacks passed in do nothing beyond
     * returning false on error.
     */
    private void createPickupOrder() {
        orderRepository.clearBasketCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(errorHandler)
                        .onStart(PickupPresenter::onOrderStart)
                        .onError(PickupPresenter::onOrderError));
    }

    private static void onOrderStart() {
    }

    private static boolean onOrderError(Throwable throwable) {
        return false;
    }

    /**
     * Requests removal of the created order's items; one-click orders and a missing stored order
     * skip it. preOrder must be non-null, as it is dereferenced first.
     */
    @Override
    public void removeOrderedItems() {
        if (preOrder.isOneClickOrder()) {
            return;
        }
        if (orderWrapper == null || orderWrapper.getOneOrderResponse() == null) {
            return;
        }
        OrderInfo orderInfo = orderWrapper.getOneOrderResponse().getNewOrder();
        if (orderInfo == null) {
            return;
        }
        orderRepository.removeItems(orderInfo.getItems())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(errorHandler)
                        .onStart(PickupPresenter::onNoOp)
                        .onError(PickupPresenter::onNoOpError));
    }

    private static void onNoOp() {
    }

    private static boolean onNoOpError(Throwable t) {
        return false;
    }

    /**
     * Sends both selected orders in one request; success needs a new order in each response.
     */
    private void createTwoOrders() {
        orderRepository.createPreOrders(selectedOrders)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onTwoOrdersRequestStart)
                .doFinally(this::onTwoOrdersRequestEnd)
                .subscribe(new ErrorHandlerCallback<Pair<CreateOrderResponse, CreateOrderResponse>>(errorHandler)
                        .withRetry(this::createTwoOrders)
                        .onSuccess(this::handleCreatedOrderPair));
    }

    private void onTwoOrdersRequestStart(Disposable d) throws Exception {
        view().showLoadingGetPayInfo(true);
    }

    private void onTwoOrdersRequestEnd() throws Exception {
        view().showLoadingGetPayInfo(false);
    }

    private void handleCreatedOrderPair(Pair<CreateOrderResponse, CreateOrderResponse> pair) {
        // If the pair or either new order is missing, a screen is shown whose action re-runs
        // createTwoOrders.
        if (pair == null || pair.first.getNewOrder() == null || pair.second.getNewOrder() == null) {
            errorHandler.showListenerScreen(this::retryTwoOrders);
            return;
        }
        // Both responses go into one wrapper; the basket cache is cleared and success opens for
        // every successful pair.
        orderWrapper = new CreateOrderWrapper(pair.first, pair.second);
        createPickupOrder();
        openOrderSuccessScreen();
    }

    private void retryTwoOrders(View view) {
        createTwoOrders();
    }
}
