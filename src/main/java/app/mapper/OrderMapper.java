/*
 * Converts order data between server transfer objects and app entities: toOrderInfo turns a
 * received order, plus an optional map of status codes, into an OrderInfo, and
 * toCreateOrderRequest turns a prepared basket into a request that creates an order. Both public
 * methods hand per-item work to private helpers that return null for unusable input, and the
 * callers drop those nulls instead of failing. toOrderInfo picks the current status with
 * findLatestStatusHistoryItem and then refines it using the delivery, payment and status-map data.
 * The class holds no state, so the static methods can be called in any order.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.delivery.DeliveryAddressModel;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderItemInfo;
import com.renrevia.sklad.data.entity.order.OrderStatus;
import com.renrevia.sklad.data.entity.order.Receipts;
import com.renrevia.sklad.data.entity.order.ReceiptsData;
import com.renrevia.sklad.data.entity.order.StatusDescriptionKt;
import com.renrevia.sklad.data.entity.order.StatusInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;
import com.renrevia.sklad.data.remote.dto.order.CreateOrderRequest;
import com.renrevia.sklad.data.remote.dto.order.NewOrderItemDto;
import com.renrevia.sklad.data.remote.dto.order.OrderInfoDto;
import com.renrevia.sklad.data.remote.dto.order.OrderItemDto;
import com.renrevia.sklad.data.remote.dto.order.OrderStatusDto;
import com.renrevia.sklad.data.remote.dto.order.OrderStatusHistoryItemDto;
import com.renrevia.sklad.data.remote.dto.order.ReceiptsDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.CollectionUtils;
import app.util.DateUtils;
import app.util.ParseUtils;
import app.util.StringUtils;

public class OrderMapper {

    /**
     * Returns null when the transfer object or its id is missing. Otherwise it fills the entity
     * field by field, and copies nullable wrapper values only when they are present, so the entity
     * keeps its own defaults for absent ones.
     */
    public static OrderInfo toOrderInfo(OrderInfoDto orderInfoDto, Map<String, OrderStatusDto> statusMap) {
        OrderInfo orderInfo = null;
        if (orderInfoDto != null && orderInfoDto.getId() != null) {
            orderInfo = new OrderInfo();
            orderInfo.setSumTotal(orderInfoDto.getSumTotal());
            orderInfo.setSumSaved(orderInfoDto.getSumSaved());
            orderInfo.setScreenInfoTitle(orderInfoDto.getScreenInfoTitle());
            orderInfo.setPaymentType(orderInfoDto.getPaymentType());
            orderInfo.setType(orderInfoDto.getType());
            orderInfo.setId(orderInfoDto.getId());
            orderInfo.setTitle(orderInfoDto.getTitle());
            if (orderInfoDto.getClientId() != null) {
                orderInfo.setClientId(orderInfoDto.getClientId());
            }
            orderInfo.setClientPhone(orderInfoDto.getClientPhone());

            // The history entry with the newest parsable time decides the status. With no history,
            // the status comes from the payment type's display data, or is NEW when that is also
            // absent.
            OrderStatusHistoryItemDto orderStatusHistoryItemDto =
                    findLatestStatusHistoryItem(orderInfoDto.getHistoryList());
            if (orderStatusHistoryItemDto != null) {
                OrderStatus orderStatus = OrderStatus.fromServerValue(orderStatusHistoryItemDto.getCode());
                orderInfo.setStatus(orderStatus);
                // Only a finished order gets a pickup time, taken from the time of the status
                // entry that marked it done.
                if (orderStatus == OrderStatus.DONE) {
                    orderInfo.setPickupTime(DateUtils.parseIsoGmt3Any(orderStatusHistoryItemDto.getTime(), Locale.ENGLISH));
                }
                // Null flags count as false, so a missing field never triggers the
                // waiting-for-payment rule below.
                boolean hasDelivery = orderInfoDto.getDelivery() != null && orderInfoDto.getDelivery();
                boolean isOnlinePayment = orderInfoDto.getOnlinePayment() != null && orderInfoDto.getOnlinePayment();
                boolean isPaid = orderInfoDto.getPaid() != null && orderInfoDto.getPaid();
                //Новый заказ с доставкой или онлайн-оплатой (hasDelivery or isOnlinePayment), который ещё не оплачен (isPaid),
                // считаем ожидающим оплаты
                if (orderStatus == OrderStatus.NEW && (hasDelivery || isOnlinePayment) && !isPaid) {
                    // In this branch the status map is not consulted, so a WAIT_PAY order gets no
                    // StatusInfo from it.
                    orderInfo.setStatus(OrderStatus.WAIT_PAY);
                } else if (CollectionUtils.isMapNotEmpty(statusMap)) {
                    // Display name, color and description come from the map entry keyed by the raw
                    // server code; an unknown code leaves StatusInfo unset.
                    final OrderStatusDto statusDto = statusMap.get(orderStatusHistoryItemDto.getCode());
                    if (statusDto != null) {
                        StatusInfo statusInfo = new StatusInfo();
                        statusInfo.setName(statusDto.getName());
                        statusInfo.setColor(statusDto.getColor());
                        statusInfo.setDescription(StatusDescriptionKt.convertStatusDescriptionDtoToEntity(statusDto.getDescription()));
                        orderInfo.setStatusInfo(statusInfo);
                    }
                }
            } else if (orderInfoDto.getPaymentType() != null) {
                StatusInfo statusInfo = new StatusInfo();
                // Without history, status stays unset and only the payment type's name and color
                // are shown.
                statusInfo.setName(orderInfoDto.getPaymentType().name);
                statusInfo.setColor(orderInfoDto.getPaymentType().color);
                orderInfo.setStatusInfo(statusInfo);
            } else {
                orderInfo.setStatus(OrderStatus.NEW);
            }

            if (orderInfoDto.getPharmacyId() != null) {
                orderInfo.setPharmacyId(orderInfoDto.getPharmacyId());
            }

            orderInfo.setPharmacyName(orderInfoDto.getPharmacyName());

            orderInfo.setCreatedTime(orderInfoDto.getCreationTime());
            orderInfo.setCancelDate(orderInfoDto.getCancelDate());

            // Each bound of the delivery window is parsed as a UTC ISO string, and only when the
            // server sent it.
            if (orderInfoDto.getDeliveryTimeStart() != null) {
                orderInfo.setDeliveryTimeStart(
                        DateUtils.parseIsoUtcOrNow(orderInfoDto.getDeliveryTimeStart())
                );
            }

            if (orderInfoDto.getDeliveryTimeEnd() != null) {
                orderInfo.setDeliveryTimeEnd(DateUtils.parseIsoUtcOrNow(orderInfoDto.getDeliveryTimeEnd()));
            }

            // Running total in rubles, shared by the items loop and the services loop below.
            float priceOrder = 0;

            if (CollectionUtils.isNotEmpty(orderInfoDto.getItems())) {
                List<OrderItemInfo> items = new ArrayList<>();
                int countUnknown = 0;
                for (OrderItemDto dto : orderInfoDto.getItems()) {
                    OrderItemInfo info = toOrderItemInfo(dto);
                    if (info != null) {
                        items.add(info);
                        // Each line adds price times count; for example, lines of 100.5 × 2 and 50
                        // × 1 give a total of 251.
                        float priceOrderItemRub = info.getPriceRub() * info.getCount();
                        priceOrder += priceOrderItemRub;
                        if (info.isUnknownProduct()) {
                            countUnknown++;
                        }
                    }
                }
                // Items dropped by toOrderItemInfo are not counted. If every item was dropped,
                // both counts are 0 and the order is marked as all unknown.
                orderInfo.setAllUnknownProduct(countUnknown == items.size());
                orderInfo.setBasketShowChangeProductCountAlert(countUnknown > 0);
                orderInfo.setItems(items);
                orderInfo.setSumRub(priceOrder);
            }

            if (CollectionUtils.isNotEmpty(orderInfoDto.getServices())) {
                // The total is reset here, so when services are present sumRub ends up holding the
                // services total alone, replacing the items total set above.
                priceOrder = 0;
                List<OrderItemInfo> services = new ArrayList<>();
                for (OrderItemDto dto : orderInfoDto.getServices()) {
                    OrderItemInfo info = toServiceItemInfo(dto);
                    if (info != null) {
                        services.add(info);
                        float priceOrderItemRub = info.getPriceRub() * info.getCount();
                        priceOrder += priceOrderItemRub;
                    }
                }
                orderInfo.setServices(services);
                orderInfo.setSumRub(priceOrder);
            }

            if(orderInfoDto.getDeliveryCost()!=null){
                orderInfo.setDeliveryCost(orderInfoDto.getDeliveryCost().floatValue());
            }
            // A null delivery flag means delivery is not allowed. The online payment flag is
            // copied only when present, so otherwise the entity default stands.
            orderInfo.setAllowDelivery(orderInfoDto.getDelivery() != null && orderInfoDto.getDelivery());
            if (orderInfoDto.getOnlinePayment() != null) {
                orderInfo.setOnlinePayment(orderInfoDto.getOnlinePayment());
            }

            //Данные для оплаты заказа соберем из orderId
            orderInfo.setQrSberUrl(orderInfoDto.getQrSberUrl());
            orderInfo.setPaymentURLMobile(orderInfoDto.getPaymentURLMobile());
            // The success and error return addresses for payment are built by inserting the order
            // id into fixed templates.
            orderInfo.setSuccessUrlPay(String.format("https://shop.example/account/order/%1$s?status=success",
                    orderInfo.getId()));
            orderInfo.setErrorUrlPay(String.format("https://shop.example/account/order/%1$s?status=error",
                    orderInfo.getId()));
            // A blank or null code counts as no confirmation code, while the raw code is still
            // copied as it is.
            orderInfo.setHasConfirmationCode(StringUtils.hasText(orderInfoDto.getConfirmationCode()));
            orderInfo.setConfirmationCode(orderInfoDto.getConfirmationCode());
            orderInfo.setPharmacyCoords(orderInfoDto.getPharmacyCoords());
            orderInfo.setDeliveryAddress(orderInfoDto.getDeliveryAddress());
            orderInfo.setDeliveryCoords(orderInfoDto.getDeliveryCoords());
            orderInfo.setPharmacySchedule(orderInfoDto.getPharmacySchedule());
            orderInfo.setStatusName(orderInfoDto.getStatusName());
            ReceiptsDto receiptsDto = orderInfoDto.getReceipts();
            if (receiptsDto != null) {
                orderInfo.setReceipts(toReceipts(receiptsDto));
            }

        }
        return orderInfo;

    }

    /**
     * Lines without a product id are skipped by returning null. Price, count, unknown flag, recipe
     * and images are copied only when non-null, while the unknown description and the old-date
     * status are copied even when null.
     */
    private static OrderItemInfo toOrderItemInfo(OrderItemDto productDto) {
        OrderItemInfo productInfo = null;
        if (productDto != null && productDto.getProductId() != null) {
            productInfo = new OrderItemInfo();
            productInfo.setProductId(productDto.getProductId());
            productInfo.setProductName(productDto.getName());
            if (productDto.getImages() != null) {
                productInfo.setPhotos(productDto.getImages());
            }
            if (productDto.getPrice() != null) {
                productInfo.setPriceRub(productDto.getPrice());
            }

            if (productDto.getCount() != null) {
                productInfo.setCount(productDto.getCount());
            }
            if (productDto.getUnknownProduct() != null) {
                productInfo.setUnknownProduct(productDto.getUnknownProduct());
            }
            if (productDto.getRecipe() != null) {
                productInfo.setRecipe(productDto.getRecipe());
            }
            productInfo.setUnknownDescription(productDto.getUnknownProductDescription());
            productInfo.setStatusDateOld(productDto.getStatusDateOld());
        }
        return productInfo;
    }

    /**
     * Services are keyed by their own id rather than a product id, and that id is stored in the
     * productId field so services share OrderItemInfo with products. Images are copied even when
     * null.
     */
    private static OrderItemInfo toServiceItemInfo(OrderItemDto serviceDto) {
        OrderItemInfo serviceInfo = null;
        if (serviceDto != null && serviceDto.getId() != null) {
            serviceInfo = new OrderItemInfo();
            serviceInfo.setPhotos(serviceDto.getImages());
            serviceInfo.setProductId(serviceDto.getId());
            serviceInfo.setProductName(serviceDto.getName());
            if (serviceDto.getPrice() != null) {
                serviceInfo.setPriceRub(serviceDto.getPrice());
            }
            if (serviceDto.getCount() != null) {
                serviceInfo.setCount(serviceDto.getCount());
            }
        }
        return serviceInfo;
    }

    /**
     * A product marked as not for ordering in the pharmacy is sent only while it has stock; at
     * zero stock this returns null so the caller leaves it out. Every other product is sent with
     * its total ordered count.
     */
    private static NewOrderItemDto toNewOrderItemDto(ProductInfoForPreOrder productInfo) {
        NewOrderItemDto dto = null;
        if (productInfo != null) {
            dto = new NewOrderItemDto();
            if (productInfo.isNotForOrderInPharmacy()) {
                if (productInfo.getCountInStock() > 0) {
                    dto.setCount(productInfo.getTotalCountInOrder());
                } else {
                    dto = null;
                }
            } else {
                dto.setCount(productInfo.getTotalCountInOrder());
            }
            if (dto != null) {
                dto.setProductId(productInfo.getId());
                dto.setDateOldMin(productInfo.getDateOldMin());
                dto.setDateOldMax(productInfo.getDateOldMax());
            }
        }
        return dto;
    }

    /**
     * Returns null when the basket or its pharmacy is missing, or its product list is empty. The
     * items list can still end up empty if every product is filtered out.
     */
    public static CreateOrderRequest toCreateOrderRequest(PreOrderInfo preOrderInfo, boolean isSecondOrder) {
        CreateOrderRequest orderRequest = null;
        if (preOrderInfo != null && preOrderInfo.getPharmacyInfo() != null) {
            if (!CollectionUtils.isEmpty(preOrderInfo.getProductInPharmacies())) {
                orderRequest = new CreateOrderRequest();
                orderRequest.setPharmacyId(preOrderInfo.getPharmacyInfo().getId());
                List<NewOrderItemDto> items = new ArrayList<>();
                for (ProductInfoForPreOrder product : preOrderInfo.getProductInPharmacies()) {
                    NewOrderItemDto itemDto = toNewOrderItemDto(product);
                    if (itemDto != null) {
                        items.add(itemDto);
                    }
                }
                orderRequest.setItems(items);

                final SmallInfoProfile profileForOrder = preOrderInfo.getProfileForOrder();
                if (profileForOrder != null){
                    // A phone that does not parse as a number is sent as null.
                    orderRequest.setClientPhone(ParseUtils.parseLongOrNull(profileForOrder.getPhone()));
                }

                if (preOrderInfo.getDeliveryInfo() != null) {
                    final DeliveryAddressModel deliveryInfo = preOrderInfo.getDeliveryInfo();
                    final String addressString = deliveryInfo.getFullAddress();
                    // Delivery is switched on only for a non-blank full address, yet the delivery
                    // window is copied whenever delivery info exists.
                    if (StringUtils.hasText(addressString)) {
                        orderRequest.setDelivery(true);
                        orderRequest.setDeliveryAddress(addressString);
                        orderRequest.setDeliveryComment(deliveryInfo.getComment());
                        orderRequest.setDeliveryCoords(deliveryInfo.getCoordinate());
                    }
                    orderRequest.setDeliveryTimeStart(preOrderInfo.getDeliveryTimeStart());
                    orderRequest.setDeliveryTimeEnd(preOrderInfo.getDeliveryTimeEnd());
                }
                orderRequest.setOnlinePayment(preOrderInfo.isPayWithOnline());
                orderRequest.setQRSberPay(preOrderInfo.isQRSberPay());
                // The second-order flag is set only when true; otherwise the request default
                // stays.
                if (isSecondOrder) {
                    orderRequest.setSecondOrder(true);
                }
            }
        }
        return orderRequest;
    }

    /**
     * Returns null for a null or empty list. It scans once and keeps the entry with the greatest
     * parsed time. Because the comparison is <=, a tie goes to the later entry, so times 10:00,
     * 12:00, 12:00 choose the third. latestTime starts at 0, so only times at or after the epoch
     * can win.
     */
    private static OrderStatusHistoryItemDto findLatestStatusHistoryItem(List<OrderStatusHistoryItemDto> statusHistoryItemDtoList) {
        if (CollectionUtils.isEmpty(statusHistoryItemDtoList)) {
            return null;
        }
        long latestTime = 0L;
        OrderStatusHistoryItemDto latestItem = null;
        for (OrderStatusHistoryItemDto itemDto : statusHistoryItemDtoList) {
            if (itemDto != null) {
                final Date date = DateUtils.parseIsoGmt3Any(itemDto.getTime(), Locale.ENGLISH);
                if (date != null) {
                    final long time = date.getTime();
                    if (latestTime <= time) {
                        latestTime = time;
                        latestItem = itemDto;
                    }
                }
            }
        }
        // When no entry had a parsable time, the last list element is used as it is, even if that
        // element is null.
        if (latestItem == null) {
            latestItem = statusHistoryItemDtoList.get(statusHistoryItemDtoList.size() - 1);
        }
        return latestItem;
    }

    /**
     * Each receipt link becomes a ReceiptsData pair of button title and address. No data gives an
     * empty list, and a null question-button flag becomes false.
     */
    private static Receipts toReceipts(ReceiptsDto receiptsDto) {
        final List<ReceiptsDto.ReceiptDtoData> data = receiptsDto.getData();

        List<ReceiptsData> receiptsData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(data)) {
            for (final ReceiptsDto.ReceiptDtoData item : data) {
                receiptsData.add(new ReceiptsData(
                        item.getButtonTitle(), item.getUrl()
                ));
            }
        }

        return new Receipts(receiptsDto.getButtonTitle(), receiptsDto.getTitle(), receiptsDto.getHint(), receiptsData,
                receiptsDto.getShowQuestionButton() != null && receiptsDto.getShowQuestionButton());
    }
}
