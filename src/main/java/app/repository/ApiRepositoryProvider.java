/*
 * Supplies BasketRepository instances through the javax.inject Provider interface. Each get() asks
 * the wrapped SkladApi provider for an API and passes it to newInstance, so every call builds a
 * new repository.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class ApiRepositoryProvider implements Provider<BasketRepository> {
    private final Provider<SkladApi> provider;

    public ApiRepositoryProvider(Provider< SkladApi> skladApiProvider) {
        this.provider = skladApiProvider;
    }

    public static ApiRepositoryProvider ofProvider(Provider< SkladApi> skladApiProvider) {
        return new ApiRepositoryProvider(skladApiProvider);
    }

    public static BasketRepository newInstance(SkladApi skladApi) {
        return new BasketRepository(skladApi);
    }

    @Override
    public BasketRepository get() {
        return newInstance(this.provider.get());
    }
}
