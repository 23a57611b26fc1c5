package app.repository;

import app.api2.SkladApi;

import wm.a_2;

/**
 * Every get() builds a new FcmTokenSyncer from the values the providers give at that moment.
 * Nothing is cached between calls.
 */
public final class FcmTokenSyncerFactory implements a_2<FcmTokenSyncer> {
    private final a_2<SkladApi> basketApiProvider;
    private final a_2<ProfileRepository> configProvider;

    public FcmTokenSyncerFactory(a_2<SkladApi> provider, a_2<ProfileRepository> provider2) {
        this.basketApiProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public FcmTokenSyncer get() {
        return newInstance(this.basketApiProvider.get(), this.configProvider.get());
    }

    public static FcmTokenSyncerFactory create(a_2<SkladApi> provider, a_2<ProfileRepository> provider2) {
        return new FcmTokenSyncerFactory(provider, provider2);
    }

    /**
     * Builds an instance directly from the given dependencies, without going through the
     * providers.
     */
    public static FcmTokenSyncer newInstance(SkladApi basketApi, ProfileRepository repository) {
        return new FcmTokenSyncer(basketApi, repository);
    }
}
