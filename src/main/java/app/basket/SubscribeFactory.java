/*
 * Builds SearchInteractor objects for dependency injection from a city repository provider and a
 * product repository provider. get() reads both providers on every call and passes their values,
 * city first, to createInstance, which calls the constructor.
 */
package app.basket;

import javax.inject.Provider;

import app.repository.CityRepository;
import app.repository.ProductRepository;

public final class SubscribeFactory implements Provider<SearchInteractor> {
    private final Provider<CityRepository> sessionProvider;
    private final Provider<ProductRepository> productProvider;

    public SubscribeFactory(Provider<CityRepository> sessionProvider,
                            Provider<ProductRepository> productProvider){
        this.sessionProvider = sessionProvider;
        this.productProvider = productProvider;
    }

    public static SubscribeFactory create(Provider<CityRepository> sessionProvider, Provider<ProductRepository> productProvider) {
        return new SubscribeFactory(sessionProvider, productProvider);
    }

    public static SearchInteractor createInstance(CityRepository sessionRepo, ProductRepository productRepo){
        return new SearchInteractor(sessionRepo, productRepo);
    }

    @Override
    public SearchInteractor get() {
        // Each call yields a new SearchInteractor.
        return createInstance(sessionProvider.get(), productProvider.get());
    }
}
