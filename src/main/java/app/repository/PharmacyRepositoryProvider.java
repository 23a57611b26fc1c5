/*
 * Supplies PharmacyRepository instances through the javax.inject Provider interface. Each get()
 * pulls a SkladApi from the wrapped provider and builds a new repository through newInstance,
 * which can also be called directly when an API is already at hand.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class PharmacyRepositoryProvider implements Provider<PharmacyRepository> {
    private final Provider<SkladApi> provider;

    public PharmacyRepositoryProvider(Provider< SkladApi> skladApiProvider) {
        this.provider = skladApiProvider;
    }

    public static PharmacyRepositoryProvider ofProvider(Provider< SkladApi> skladApiProvider) {
        return new PharmacyRepositoryProvider(skladApiProvider);
    }

    public static PharmacyRepository newInstance(SkladApi skladApi) {
        return new PharmacyRepository(skladApi);
    }

    @Override
    public PharmacyRepository get() {
        return newInstance(this.provider.get());
    }
}
