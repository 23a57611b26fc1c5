package app.basket;

import wm.a_2;

import app.repository.CityRepository;
import app.repository.ProductRepository;

/**
 * Every get() builds a new SearchInteractor from whatever sessionProvider and productProvider
 * return at that call. Nothing is cached.
 */
public final class SubscribeFactory implements a_2<SearchInteractor> {
    private final a_2<CityRepository> sessionProvider;
    private final a_2<ProductRepository> productProvider;

    public SubscribeFactory(a_2<CityRepository> sessionProvider,
                            a_2<ProductRepository> productProvider){
        this.sessionProvider = sessionProvider;
        this.productProvider = productProvider;
    }

    public static SubscribeFactory create(a_2<CityRepository> sessionProvider, a_2<ProductRepository> productProvider) {
        return new SubscribeFactory(sessionProvider, productProvider);
    }

    public static SearchInteractor createInstance(CityRepository sessionRepo, ProductRepository productRepo){
        return new SearchInteractor(sessionRepo, productRepo);
    }

    @Override
    public SearchInteractor get() {
        return createInstance(sessionProvider.get(), productProvider.get());
    }
}
