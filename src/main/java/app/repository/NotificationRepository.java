/*
 * Reads and updates the user's notifications through the API and keeps the unread badge count in
 * UserPrefs. Remote calls map their responses into models after the request. The badge methods
 * touch prefs only and also run on the io scheduler.
 */
package app.repository;

import app.api2.SkladApi;
import app.basket2.UserPrefs;

import app.mapper.NotificationMapper;

import app.util.ErrorHandler;

import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.data.remote.dto.notification.NotificationResponse;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;

import java.util.List;

import retrofit2.Response;

import app.rx.SchedulerProvider;

public class NotificationRepository {

    private final SkladApi api;
    private final UserPrefs prefs;

    public NotificationRepository(SkladApi api) {
        this.api = api;
        // prefs comes from UserPrefs.getInstance rather than from the constructor, unlike api.
        prefs = UserPrefs.getInstance();
    }

    public Single<Integer> getUnreadCount() {
        return Single
                .create(this::getBadgeCount)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<NotificationModel> getNotifications() {
        return api
                .getNotifications()
                .subscribeOn(SchedulerProvider.io())
                .map(NotificationRepository::toNotificationModel);
    }

    public Completable sendNotificationItems(List<NotificationItemModel> itemModels) {
        return api
                .updateNotifications(NotificationMapper.toNotificationRequest(itemModels))
                .subscribeOn(SchedulerProvider.io())
                .map(NotificationRepository::isEmptyResponse)
                .ignoreElement();
    }

    public Single<Boolean> setBadgeCountAsync(int count) {
        return Single
                .<Boolean>create(emitter -> setBadgeCount(count, emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    //privates-----------------------------------------------------------------------------------------------------------------------------

    private void getBadgeCount(SingleEmitter<Integer> emitter) throws Exception {
        // Returns the count last saved by setBadgeCountAsync, without any request.
        Integer count = prefs.getNotificationCount();
        emitter.onSuccess(count);
    }

    private void setBadgeCount(int count, SingleEmitter<Boolean> emitter) throws Exception {
        prefs.setNotificationCount(count);
        emitter.onSuccess(true);
    }

    private static Boolean isEmptyResponse(Response response) throws Exception {
        // The raw body is cast to NotificationResponse, and the result is true when that body is
        // null.
        NotificationResponse unwrap = (NotificationResponse) ErrorHandler.unwrapBody(response);
        return unwrap == null;
    }

    private static NotificationModel toNotificationModel(Response<NotificationResponse> response) throws Exception {
        // Starts with an empty model, so a null body still yields a non-null result.
        NotificationModel notificationModel = new NotificationModel();

        NotificationResponse unwrapped = ErrorHandler.unwrapBody(response);
        if (unwrapped != null) {
            notificationModel = NotificationMapper.toNotificationModel(unwrapped);
        }
        return notificationModel;
    }

}
