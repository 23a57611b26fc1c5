/*
 * Provider that builds a new NotificationRepository on every get call, taking SkladApi from the
 * supplied provider each time. create and newNotificationRepository are static shortcuts for the
 * same construction.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
    private final Provider<SkladApi> apiProvider;

    public NotificationRepositoryFactory(Provider<SkladApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static NotificationRepositoryFactory create(Provider<SkladApi> apiProvider) {
        return new NotificationRepositoryFactory(apiProvider);
    }

    public static NotificationRepository newNotificationRepository(SkladApi api) {
        return new NotificationRepository(api);
    }

    @Override
    public NotificationRepository get() {
        return newNotificationRepository(apiProvider.get());
    }
}
