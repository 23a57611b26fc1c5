package app.basket;

import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import app.util.CollectionUtils;

/**
 * Keeps the last loaded NotificationModel in memory, republishes it, and updates read flags and
 * unread counts locally.
 */
public class NotificationRepository {
    public Observable<NotificationModel> notificationObservable;
    private NotificationModel notificationModel = null;
    private final io.reactivex.subjects.BehaviorSubject<NotificationModel> notificationSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final app.repository.NotificationRepository notificationApi;

    public NotificationRepository(app.repository.NotificationRepository notificationApi) {
        this.notificationApi = notificationApi;
        this.notificationObservable = notificationSubject;
    }

    public Single<Integer> getUnreadCount() {
        return notificationApi.e();
    }

    public Completable deleteNotifications(List<NotificationItemModel> notifications) {
        return notificationApi.k(notifications);
    }

    public Single<NotificationModel> loadNotifications() {
        return notificationApi.f()
                .map(this::storeNotifications);
    }

    public Completable markItemsRead(List<NotificationItemModel> notifications) {
        // markAllRead runs only when the callable is invoked, not when this method is called.
        return Completable.fromAction(() -> markAllRead(notifications));
    }

    /**
     * The cached field and subscribers receive the same instance.
     */
    public void setAll(NotificationModel notificationModel) {
        this.notificationModel = notificationModel;
        notificationSubject.onNext(notificationModel);
    }

    /**
     * Every successful load replaces the cached model and notifies subscribers.
     */
    private NotificationModel storeNotifications(NotificationModel notifications) throws Exception {
        setAll(notifications);
        return notifications;
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public Single<NotificationModel> observeNotifications() {
        // The getter itself is passed, not its current value, so the model is read when the
        // callable runs.
        return Single.fromCallable(this::getNotificationModel);
    }

    public Single<Boolean> markNotificationRead(int id) {
        return notificationApi.l(id);
    }

    /**
     * Changes only the cached model and makes no api call. It does nothing for an empty list or
     * when no model is cached, and always returns true.
     */
    private Object markAllRead(List<NotificationItemModel> notifications) throws Exception {
        if (CollectionUtils.isNotEmpty(notifications) && notificationModel != null) {
            for (NotificationItemModel item : notifications) {
                markAllTypeRead(item);
            }
            for (NotificationItemModel item : notifications) {
                markOrderRead(item);
            }
            for (NotificationItemModel item : notifications) {
                markOfferRead(item);
            }
        }
        return true;
    }

    /**
     * Each call zeroes countAll and recounts unread items over the whole list, so the count is
     * exact after every item. For example, five items with two unread become one unread when one
     * of them is marked. An empty list leaves the count untouched.
     */
    private void markAllTypeRead(NotificationItemModel item) {
        if (CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeAll())) {
            notificationModel.setCountAll(0);
            for (NotificationItemModel typeItem : notificationModel.getListNotificationTypeAll()) {
                if (item.getId() == typeItem.getId()) {
                    typeItem.setRead(true);
                }
                if (!typeItem.isRead()) {
                    notificationModel.setCountAll(notificationModel.getCountAll() + 1);
                }
            }
        }
    }

    /**
     * Same recount as markAllTypeRead, applied to the order list and countOrder.
     */
    private void markOrderRead(NotificationItemModel item) {
        if (CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOrder())) {
            notificationModel.setCountOrder(0);
            for (NotificationItemModel typeItem : notificationModel.getListNotificationTypeOrder()) {
                if (item.getId() == typeItem.getId()) {
                    typeItem.setRead(true);
                }
                if (!typeItem.isRead()) {
                    notificationModel.setCountOrder(notificationModel.getCountOrder() + 1);
                }
            }
        }
    }

    /**
     * Same recount as markAllTypeRead, applied to the offer list and countOffer.
     */
    private void markOfferRead(NotificationItemModel item) {
        if (CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOffer())) {
            notificationModel.setCountOffer(0);
            for (NotificationItemModel typeItem : notificationModel.getListNotificationTypeOffer()) {
                if (item.getId() == typeItem.getId()) {
                    typeItem.setRead(true);
                }
                if (!typeItem.isRead()) {
                    notificationModel.setCountOffer(notificationModel.getCountOffer() + 1);
                }
            }
        }
    }
}
