/*
 * Dependency-injection provider that builds a new FcmTokenSyncer on each get call. It pulls the
 * SkladApi and ProfileRepository from their providers at that moment, not when the factory is
 * created.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class FcmTokenSyncerFactory implements Provider<FcmTokenSyncer> {
    private final Provider<SkladApi> basketApiProvider;
    private final Provider<ProfileRepository> configProvider;

    public FcmTokenSyncerFactory(Provider<SkladApi> provider, Provider<ProfileRepository> provider2) {
        this.basketApiProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public FcmTokenSyncer get() {
        // Each call resolves both providers again, so the instances used depend on how those
        // providers are scoped.
        return newInstance(this.basketApiProvider.get(), this.configProvider.get());
    }

    public static FcmTokenSyncerFactory create(Provider<SkladApi> provider, Provider<ProfileRepository> provider2) {
        return new FcmTokenSyncerFactory(provider, provider2);
    }

    public static FcmTokenSyncer newInstance(SkladApi basketApi, ProfileRepository repository) {
        return new FcmTokenSyncer(basketApi, repository);
    }
}
