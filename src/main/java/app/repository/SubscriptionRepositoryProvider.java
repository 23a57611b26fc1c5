/*
 * Supplies SubscriptionRepository instances through the javax.inject Provider interface. Each
 * get() takes a SkladApi from the wrapped provider and constructs a new repository through
 * newInstance, which also serves callers that already hold an API.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class SubscriptionRepositoryProvider implements Provider<SubscriptionRepository> {
    private final Provider<SkladApi> provider;

    public SubscriptionRepositoryProvider(Provider< SkladApi> skladApiProvider) {
        this.provider = skladApiProvider;
    }

    public static SubscriptionRepositoryProvider ofProvider(Provider< SkladApi> skladApiProvider) {
        return new SubscriptionRepositoryProvider(skladApiProvider);
    }

    public static SubscriptionRepository newInstance(SkladApi skladApi) {
        return new SubscriptionRepository(skladApi);
    }

    @Override
    public SubscriptionRepository get() {
        return newInstance(this.provider.get());
    }
}
