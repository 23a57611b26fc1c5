/*
 * Handles orders over the API: cancelling, creating and reading orders, purchase history, delivery
 * checks and payment status. Reads that need status labels zip their data call with
 * getOrderStatusGroups. Both requests then run in parallel on io, and the mapper receives the
 * status map. zip emits only after both sources have emitted, and it errors if either one errors.
 * Responses are unwrapped through ErrorHandler, then turned into models by OrderMapper or
 * DeliveryMapper. Basket state is written through the BasketManager singleton, and created orders
 * are reported to TrackingManager.
 */
package app.repository;

import app.api2.SkladApi;
import app.basket2.BasketManager;
import app.dto.PurchaseHistoryResponse;
import app.eshop.ads.TrackingManager;
import app.error2.ServerException;
import app.mapper.DeliveryMapper;
import app.mapper.OrderMapper;
import app.purchasehistory.PurchaseHistoryEntity;
import app.rx.SchedulerProvider;
import app.util.CollectionUtils;
import app.util.ErrorHandler;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.delivery.CheckDeliveryResponseModel;
import com.renrevia.sklad.data.entity.delivery.DataForCheckDelivery;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderItemInfo;
import com.renrevia.sklad.data.entity.order.OrderQrStatus;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryProductItemDto;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryResponse;
import com.renrevia.sklad.data.remote.dto.order.CancelOrderRequest;
import com.renrevia.sklad.data.remote.dto.order.CreateOrderRequest;
import com.renrevia.sklad.data.remote.dto.order.OrderInfoDto;
import com.renrevia.sklad.data.remote.dto.order.OrderQrStatusDto;
import com.renrevia.sklad.data.remote.dto.order.OrderStatusDto;
import com.yandex.mapkit.geometry.Point;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class OrderRepository {

    private final SkladApi api;
    private final TrackingManager trackingManager;
    private final BasketManager basketManager;

    public OrderRepository(SkladApi api, TrackingManager trackingManager) {
        // The BasketManager singleton is fixed at construction. storeOrderItems is its only user
        // here.
        this.basketManager = BasketManager.getInstance();
        this.api = api;
        this.trackingManager = trackingManager;
    }

    public Observable<OrderInfo> cancelOrder(long orderId) {
        CancelOrderRequest request;
        // A non-negative id sends an empty CancelOrderRequest as the body. A negative id sends
        // null instead.
        if (orderId >= 0) {
            request = new CancelOrderRequest();
        } else {
            request = null;
        }

        // Each source has its own io subscribeOn, so the cancel call and the status call run
        // concurrently. The outer subscribeOn only moves the subscription to zip.
        return Observable.zip(
                api.cancelOrder(orderId, request)
                        .subscribeOn(SchedulerProvider.io()),
                api.getOrderStatusGroups()
                        .subscribeOn(SchedulerProvider.io()),
                (response, response2) -> parseOrderWithMap(response, response2)
        ).subscribeOn(SchedulerProvider.io());
    }

    public Observable<CheckDeliveryResponseModel> checkDeliveryForProduct(long cityId,
                                                                          Point point, ProductInfo product) {
        // A single-product check builds a one-element item list for the same endpoint that
        // checkDelivery uses.
        List<CheckDeliveryProductItemDto> items = new ArrayList<>();
        items.add(new CheckDeliveryProductItemDto(product));

        return api.checkDelivery(cityId, point.getLatitude(), point.getLongitude(),
                items)
                .map(response -> parseDeliveryCheck(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<CheckDeliveryResponseModel> checkDelivery(DataForCheckDelivery data) {
        // A null argument does not throw here. It returns an Observable that errors with
        // ServerException when subscribed.
        if (data == null)
            return Observable.fromCallable(() -> throwDeliveryUnavailable())
                    .subscribeOn(SchedulerProvider.io());

        List<CheckDeliveryProductItemDto> items = DeliveryMapper.toCheckDeliveryProductItems(data);

        return api.checkDelivery(data.getCityId(),
                data.getSelectedPointLat(), data.getSelectedPointLon(),
                items)
                .map(response -> parseDeliveryCheckResult(response))
                .subscribeOn(SchedulerProvider.io());
    }

    public Completable storeOrderItemsAsync(List<OrderItemInfo> orderItems) {
        // No scheduler is set, so applyOrderItems runs on the subscriber's thread.
        return Completable.fromAction(() -> storeOrderItems(orderItems));
    }

    public Observable<OrderQrStatus> getOrderQrStatus(long orderId) {
        return api.getQrSberPaidStatus(orderId)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> parseQrStatus(response));
    }

    public Single<Boolean> observeOrderPaid(long orderId) {
        return api.getPaidOrders(orderId)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> isOrderPaid(response));
    }

    public Observable<CreateOrderResponse> createOrder(PreOrderInfo preorder, boolean paySber) {
        // The request is built before subscription, so a mapping failure throws from this call
        // rather than through the stream.
        CreateOrderRequest request = OrderMapper.toCreateOrderRequest(preorder, paySber);

        return api.createOrder(request)
                .subscribeOn(SchedulerProvider.io())
                .map(response -> createOrderResponse(preorder, response));
    }

    public Observable<PurchaseHistoryEntity> getPurchaseHistory(Integer type,
                                                               boolean isOnlyPaySber) {
        return Observable.zip(
                fetchPaymentSession(type, isOnlyPaySber)
                        .subscribeOn(SchedulerProvider.io()),
                api.getOrderStatusGroups()
                        .subscribeOn(SchedulerProvider.io()),
                (response, response2) -> parsePaymentSession(response, response2)
        );
    }

    public Observable<PurchaseHistoryEntity> getPaymentOptionsByFlags(boolean payed,
                                                                      boolean sber) {
        return Observable.zip(
                fetchPaymentSessionByFlags(payed, sber)
                        .subscribeOn(SchedulerProvider.io()),
                api.getOrderStatusGroups()
                        .subscribeOn(SchedulerProvider.io()),
                (response, response2) -> parsePaymentSessionResult(response, response2)
        );
    }

    public Observable<OrderInfo> getOrderDetails(long id) {
        return Observable.zip(
                api.getSales(id)
                        .subscribeOn(SchedulerProvider.io()),
                api.getOrderStatusGroups()
                        .subscribeOn(SchedulerProvider.io()),
                (response, response2) -> parseOrderInfo(response, response2)
        );
    }

    Observable<Response<PurchaseHistoryResponse>> fetchPaymentSession(Integer type,
                                                                      boolean isOnlyPaySber) {
        // Returns the raw response. Parsing happens in the zip combiner of getPurchaseHistory. The
        // first argument and the last two arguments are passed as null.
        return api.getFilteredSales(null, isOnlyPaySber, type, null, null);
    }

    Observable<Response<PurchaseHistoryResponse>> fetchPaymentSessionByFlags(boolean payed,
                                                                             boolean sber) {
        // Same endpoint as above. Here the two flags fill the first two arguments and the
        // remaining arguments are null.
        return api.getFilteredSales(payed, sber, null, null, null);
    }

    private static OrderInfo parseOrderInfo(Response<PurchaseHistoryResponse> response,
                                            Response<Map<String, OrderStatusDto>> response2) throws Exception {
        // Only the first purchase is used. If there is none, an empty OrderInfo is returned.
        OrderInfoDto dto = CollectionUtils.firstOrNull(ErrorHandler.unwrapBody(response).getPurchases());
        // The status map still goes through unwrapBodyOrThrow even when there is no purchase, so a
        // failed status call fails the whole result.
        Map<String, OrderStatusDto> orderGroups = ErrorHandler.unwrapBodyOrThrow(response2);
        OrderInfo order = new OrderInfo();
        if (dto != null) {
            order = OrderMapper.toOrderInfo(dto, orderGroups);
        }
        return order;
    }

    private static PurchaseHistoryEntity parsePaymentSession(
            Response<PurchaseHistoryResponse> response, Response<Map<String,
            OrderStatusDto>> response2) throws Exception {
        // The status map is unwrapped before the history body, so a status failure throws first.
        Map<String, OrderStatusDto> orderGroups1 = ErrorHandler.unwrapBodyOrThrow(response2);
        return ErrorHandler.unwrapBody(response).toDisplayModel(orderGroups1);
    }

    private static PurchaseHistoryEntity parsePaymentSessionResult(
            Response<PurchaseHistoryResponse> response, Response<Map<String,
            OrderStatusDto>> response2) throws Exception {
        // Same logic as parsePaymentSession. It is used by the flag-based query.
        Map<String, OrderStatusDto> orderGroups2 = ErrorHandler.unwrapBodyOrThrow(response2);
        return ErrorHandler.unwrapBody(response).toDisplayModel(orderGroups2);
    }

    private CreateOrderResponse createOrderResponse(PreOrderInfo preorder,
                                                    Response<List<OrderInfoDto>> response) throws Exception {
        List<OrderInfoDto> dtoList = ErrorHandler.unwrapBody(response);
        // dto is null when the list is empty, and toOrderInfo is called without a status map.
        OrderInfoDto dto = CollectionUtils.firstOrNull(dtoList);

        CreateOrderResponse result = new CreateOrderResponse();
        OrderInfo order = OrderMapper.toOrderInfo(dto, null);

        // Tracking and setNewOrder happen only when the mapped order has items. Otherwise the
        // result carries only the pharmacy info, which is copied from the preorder in every case.
        if (order != null && CollectionUtils.isNotEmpty(order.getItems())) {
            trackingManager.trackPreOrder(preorder.getProductInPharmacies());
            result.setNewOrder(order);
        }

        result.setPharmacyInfo(preorder.getPharmacyInfo());
        return result;
    }

    private static Boolean isOrderPaid(Response<List<OrderInfoDto>> response) throws Exception {
        // Reads the body directly, without ErrorHandler. A null or empty body gives false, and
        // only the first order's paid flag counts. For example, the body [paid=true, paid=false]
        // gives true.
        return response.body() != null && !response.body().isEmpty() && response.body().get(0).getPaid();
    }

    private static OrderQrStatus parseQrStatus(Response<List<OrderQrStatusDto>> response) throws Exception {
        List<OrderQrStatusDto> resultQrStatus = ErrorHandler.unwrapBody(response);
        OrderQrStatusDto firstQrStatus = CollectionUtils.firstOrNull(resultQrStatus);
        OrderQrStatus qrSberPaidStatus = new OrderQrStatus();
        // Only the first entry of the list is read. When there is none, an empty status is returned.
        if (firstQrStatus != null) {
            qrSberPaidStatus.setQrType(firstQrStatus.getQrType());
            qrSberPaidStatus.setQrSberPaid(firstQrStatus.getQrSberPaid());
        }
        return qrSberPaidStatus;
    }

    /**
     * Returns a value only to fit the lambda. fromAction discards it.
     */
    private Object storeOrderItems(List<OrderItemInfo> items) throws Exception {
        basketManager.applyOrderItems(items);
        return true;
    }

    private static CheckDeliveryResponseModel throwDeliveryUnavailable() throws Exception {
        // Declared to return the model type only so it fits fromCallable. It throws on every call.
        throw new ServerException();
    }

    private static CheckDeliveryResponseModel parseDeliveryCheck(
            Response<CheckDeliveryResponse> response) throws Exception {
        // unwrapBodyOrThrow is used here rather than unwrapBody, so the delivery mapper receives
        // the unwrapped body.
        return DeliveryMapper.toCheckDeliveryResponseModel(ErrorHandler.unwrapBodyOrThrow(response));
    }

    private static CheckDeliveryResponseModel parseDeliveryCheckResult(
            Response<CheckDeliveryResponse> response2) throws Exception {
        return DeliveryMapper.toCheckDeliveryResponseModel(ErrorHandler.unwrapBodyOrThrow(response2));
    }

    private static OrderInfo parseOrderWithMap(Response<List<OrderInfoDto>> response,
                                               Response<Map<String, OrderStatusDto>> response2) throws Exception {
        // Both bodies use unwrapBodyOrThrow. The first order, or null when the list is empty, is
        // then mapped with the status map.
        List<OrderInfoDto> orders = ErrorHandler.unwrapBodyOrThrow(response);
        Map<String, OrderStatusDto> statusMap = ErrorHandler.unwrapBodyOrThrow(response2);
        return OrderMapper.toOrderInfo(CollectionUtils.firstOrNull(orders), statusMap);
    }
}
