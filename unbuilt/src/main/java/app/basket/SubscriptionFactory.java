package app.basket;

import wm.a_2;

import app.repository.CityRepository;
import app.repository.ProfileRepository;
import app.repository.SubscriptionRepository;

/**
 * Every get() builds a new SubscriptionLoader, and its repositories are fetched again on each
 * call.
 */
public final class SubscriptionFactory implements a_2<SubscriptionLoader> {

    private final a_2<ProfileRepository> profileProvider;
    private final a_2<SubscriptionRepository> subscriptionProvider;
    private final a_2<CityRepository> sessionProvider;

    public SubscriptionFactory(a_2<ProfileRepository> profileProvider,
                               a_2<SubscriptionRepository> subscriptionProvider,
                               a_2<CityRepository> sessionProvider) {
        this.profileProvider = profileProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SubscriptionFactory create(a_2<ProfileRepository> profileProvider,
                                             a_2<SubscriptionRepository> subscriptionProvider,
                                             a_2<CityRepository> sessionProvider) {
        return new SubscriptionFactory(profileProvider, subscriptionProvider, sessionProvider);
    }

    /**
     * The argument order is profile, subscription, city, matching the SubscriptionLoader
     * constructor. sessionProvider and sessionRepo hold the CityRepository. Because the three
     * types differ, a swapped argument fails to compile.
     */
    public static SubscriptionLoader createInstance(ProfileRepository profileRepo,
                                                    SubscriptionRepository subscriptionRepo,
                                                    CityRepository sessionRepo) {
        return new SubscriptionLoader(profileRepo, subscriptionRepo, sessionRepo);
    }

    @Override
    public SubscriptionLoader get() {
        return createInstance(profileProvider.get(), subscriptionProvider.get(), sessionProvider.get());
    }
}
