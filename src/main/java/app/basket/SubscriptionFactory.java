/*
 * Builds SubscriptionLoader objects for dependency injection. The factory keeps providers for the
 * profile, subscription and city repositories. get() asks each provider for a value on every call
 * and passes the values to createInstance, which calls the SubscriptionLoader constructor. The
 * static create and createInstance methods let wiring code build the factory or a loader directly.
 */
package app.basket;

import javax.inject.Provider;

import app.repository.CityRepository;
import app.repository.ProfileRepository;
import app.repository.SubscriptionRepository;

public final class SubscriptionFactory implements Provider<SubscriptionLoader> {

    private final Provider<ProfileRepository> profileProvider;
    private final Provider<SubscriptionRepository> subscriptionProvider;
    private final Provider<CityRepository> sessionProvider;

    public SubscriptionFactory(Provider<ProfileRepository> profileProvider,
                               Provider<SubscriptionRepository> subscriptionProvider,
                               Provider<CityRepository> sessionProvider) {
        this.profileProvider = profileProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SubscriptionFactory create(Provider<ProfileRepository> profileProvider,
                                             Provider<SubscriptionRepository> subscriptionProvider,
                                             Provider<CityRepository> sessionProvider) {
        return new SubscriptionFactory(profileProvider, subscriptionProvider, sessionProvider);
    }

    public static SubscriptionLoader createInstance(ProfileRepository profileRepo,
                                                    SubscriptionRepository subscriptionRepo,
                                                    CityRepository sessionRepo) {
        return new SubscriptionLoader(profileRepo, subscriptionRepo, sessionRepo);
    }

    @Override
    public SubscriptionLoader get() {
        // Arguments go in the constructor's order: profile, subscription, then city repository.
        // This places the city repository differently from OrderFactory and SubscribeFactory.
        return createInstance(profileProvider.get(), subscriptionProvider.get(), sessionProvider.get());
    }
}
