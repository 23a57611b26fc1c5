package app.repository;

import api.RemoteApi;

import javax.inject.Provider;

/**
 * Each get builds a new NotificationRepository from a fresh api lookup, with no caching.
 */
public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
    private final Provider<RemoteApi> apiProvider;

    public NotificationRepositoryFactory(Provider<RemoteApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static NotificationRepositoryFactory create(Provider<RemoteApi> apiProvider) {
        return new NotificationRepositoryFactory(apiProvider);
    }

    /**
     * Static helper that lets callers build the repository without a provider.
     */
    public static NotificationRepository newNotificationRepository(RemoteApi api) {
        return new NotificationRepository(api);
    }

    @Override
    public NotificationRepository get() {
        return newNotificationRepository(apiProvider.get());
    }
}
