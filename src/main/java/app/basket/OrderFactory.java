/*
 * Builds BasketSyncManager objects for dependency injection. The factory keeps one javax.inject
 * Provider for each of four repositories. Each get() call asks every provider for a value and
 * hands the four results to createInstance, which calls the BasketSyncManager constructor. The
 * static create and createInstance methods let wiring code build either the factory or a manager
 * without going through get().
 */
package app.basket;

import javax.inject.Provider;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

public final class OrderFactory implements Provider<BasketSyncManager> {
    private final Provider<BasketRepository> orderProvider;
    private final Provider<CityRepository> sessionProvider;
    private final Provider<ProductRepository> productProvider;
    private final Provider<ProfileRepository> profileProvider;


    public OrderFactory(Provider<BasketRepository> orderProvider,
                        Provider<CityRepository> sessionProvider,
                        Provider<ProductRepository> productProvider,
                        Provider<ProfileRepository> profileProvider) {
        this.orderProvider = orderProvider;
        this.sessionProvider = sessionProvider;
        this.productProvider = productProvider;
        this.profileProvider = profileProvider;
    }

    public static OrderFactory create(Provider<BasketRepository> orderProvider,
                                      Provider<CityRepository> sessionProvider,
                                      Provider<ProductRepository> productProvider,
                                      Provider<ProfileRepository> profileProvider) {
        return new OrderFactory(orderProvider, sessionProvider, productProvider, profileProvider);
    }

    public static BasketSyncManager createInstance(BasketRepository orderRepo,
                                            CityRepository sessionRepo,
                                            ProductRepository productRepo,
                                            ProfileRepository profileProvider){
        return new BasketSyncManager(orderRepo, sessionRepo, productRepo, profileProvider);
    }


    @Override
    public BasketSyncManager get() {
        // A new BasketSyncManager is built on every call, and whether the repositories inside it
        // are shared depends only on what the providers return. The argument order must match the
        // constructor: basket, city, product, then profile repository.
        return createInstance(orderProvider.get(), sessionProvider.get(), productProvider.get(), profileProvider.get());
    }
}
