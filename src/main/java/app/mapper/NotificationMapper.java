package app.mapper;

import app.notification.data.NotificationData;
import app.notification.data.NotificationGroup;
import app.notification.data.TypeCategory;
import app.util.CollectionUtils;
import app.util.DateUtils;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.data.remote.dto.notification.NotificationDto;
import com.renrevia.sklad.data.remote.dto.notification.NotificationRequest;
import com.renrevia.sklad.data.remote.dto.notification.NotificationResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class NotificationMapper {

    /**
     * Builds a fresh item on every call, so one DTO mapped twice gives two independent objects.
     */
    private static NotificationItemModel toNotificationItem(NotificationDto dto){

        NotificationItemModel item = new NotificationItemModel();
        // Id and read flag are copied only when present; otherwise the model keeps its own
        // defaults.
        if (dto.getId() != null) {
            item.setId(dto.getId());
        }

        item.setSendTime(DateUtils.parseIsoLocal(dto.getSendTime()));
        item.setTitle(dto.getTitle());
        item.setBody(dto.getBody());
        item.setType(dto.getType());
        item.setValue(dto.getValue());
        item.setImage(dto.getImage());
        item.setNotificationType(dto.getNotificationType());
        item.setMessageID(dto.getMessageID());

        if (dto.getRead() != null){
            item.setRead(dto.getRead());
        }

        item.setNotificationData(toNotificationData(dto.getType(), dto.getValue()));

        return item;
    }

    /**
     * Returns null, not an empty request, when there is nothing to send. Ids keep list order, and
     * duplicates are not removed.
     */
    public static NotificationRequest toNotificationRequest(List<NotificationItemModel> listModels){

        if (CollectionUtils.isEmpty(listModels)){
            return null;
        }

        NotificationRequest request = new NotificationRequest();
        List<String> existingItems = new ArrayList<>();
        for (NotificationItemModel existingItem : listModels) {
            existingItems.add(String.valueOf(existingItem.getId()));
        }
        request.setListNotification(existingItems);
        return request;
    }

    /**
     * An absent or empty response gives an empty model rather than null. Entries that are null or
     * have no type are skipped and never counted.
     */
    public static NotificationModel toNotificationModel(NotificationResponse response){

        if (response == null || CollectionUtils.isEmpty(response.getData())){
            return new NotificationModel();
        }

        NotificationModel notificationModel = new NotificationModel();
        List<NotificationItemModel> all = new ArrayList<>();
        List<NotificationItemModel> orders = new ArrayList<>();
        List<NotificationItemModel> offers = new ArrayList<>();
        for (NotificationDto item : response.getData()) {

            if (item == null || item.getType() == null) {
                continue;
            }
            
            // countAll counts every unread entry that has a type, including types such as page or
            // category that go into neither sub-list. Example: unread order, read stock and unread
            // page give countAll 2, countOrder 1 and countOffer 0, with lists of 3, 1 and 1.
            if (!item.getRead()) {
                notificationModel.setCountAll(notificationModel.getCountAll() + 1);
            }
            all.add(toNotificationItem(item));

            // Type matching here is exact and case-sensitive. Any other type stays only in the all
            // list.
            switch (item.getType()) {

                case "order":
                    if (!item.getRead()) {
                        notificationModel.setCountOrder(notificationModel.getCountOrder() + 1);
                    }
                    orders.add(toNotificationItem(item));
                    break;

                case "product":
                case "stock":
                case "address":
                case "search":
                    if (!item.getRead()) {
                        notificationModel.setCountOffer(notificationModel.getCountOffer() + 1);
                    }
                    offers.add(toNotificationItem(item));
                    break;
            }
        }
        notificationModel.setListNotificationTypeAll(all);
        notificationModel.setListNotificationTypeOrder(orders);
        notificationModel.setListNotificationTypeOffer(offers);

        return notificationModel;
    }

    /**
     * Never returns null. A blank or unknown type gives an object with nothing set.
     */
    public static NotificationData toNotificationData(String type, String value) {

        NotificationData notificationData = new NotificationData();

        if (!StringUtils.hasText(type)) {
            return notificationData;
        }

        switch (type) {

            case "page":

                // At most one flag ends up true. Matching ignores case, and a null or unrecognised
                // value leaves every flag false.
                notificationData.setIsLoyal("loyal".equalsIgnoreCase(value));
                notificationData.setPeriodPayment("period_payment".equalsIgnoreCase(value));
                notificationData.setProfile("profile_screen".equalsIgnoreCase(value));
                notificationData.setMain("main".equalsIgnoreCase(value));
                notificationData.setBasket("basket".equalsIgnoreCase(value));
                notificationData.setLandlords("landlords".equalsIgnoreCase(value));
                notificationData.setVacancies("vacancies".equalsIgnoreCase(value));
                notificationData.setBankCards("bank_cards".equalsIgnoreCase(value));
                notificationData.setLoyaltyGift("gift_subscription".equalsIgnoreCase(value));
                notificationData.setFavorites("favorites".equalsIgnoreCase(value));
                notificationData.setPeriodPaymentPeriod("period_payment_period".equalsIgnoreCase(value));
                notificationData.setPeriodPaymentSubscription("period_payment_subscription".equalsIgnoreCase(value));

                break;

            case "order":

                Long orderId = null;
                try {
                    // A null or non-numeric value, or one with surrounding spaces, leaves the id
                    // null. "123" gives 123.
                    orderId = Long.parseLong(value);
                } catch (NumberFormatException ignored) {}

                notificationData.setOrderId(orderId);

                break;

            case "stock":

                Gson gsonStock = new Gson();
                try {
                    // Gson returns null for a null value, so stock can be null even when no
                    // exception is thrown.
                    notificationData.setStock(gsonStock.fromJson(value, NotificationGroup.class));
                } catch (JsonSyntaxException e) {
                    notificationData.setStock(null);
                }

                break;

            case "category":

                Gson gsonCategory = new Gson();
                try {
                    TypeCategory category = gsonCategory.fromJson(value, TypeCategory.class);
                    notificationData.setCategory(category);
                } catch (JsonSyntaxException e) {
                    notificationData.setCategory(null);
                }

                break;

            case "product":

                Long productId = null;
                try {
                    productId = Long.parseLong(value);
                } catch (NumberFormatException ignored) {}

                notificationData.setProductId(productId);

                break;

            case "address":

                // Address and search values are stored as received, without validation.
                notificationData.setUrl(value);

                break;

            case "search":

                notificationData.setSearchValue(value);

                break;
        }

        return notificationData;
    }

}
