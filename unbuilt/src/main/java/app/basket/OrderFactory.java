package app.basket;

import wm.a_2;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

/**
 * Every get() builds a new BasketView, and all four sources are queried again each time.
 */
public final class OrderFactory implements a_2<BasketView> {
    private final a_2<BasketRepository> orderProvider;
    private final a_2<CityRepository> sessionProvider;
    private final a_2<ProductRepository> productProvider;
    private final a_2<ProfileRepository> profileProvider;


    public OrderFactory(a_2<BasketRepository> orderProvider,
                        a_2<CityRepository> sessionProvider,
                        a_2<ProductRepository> productProvider,
                        a_2<ProfileRepository> profileProvider) {
        this.orderProvider = orderProvider;
        this.sessionProvider = sessionProvider;
        this.productProvider = productProvider;
        this.profileProvider = profileProvider;
    }

    public static OrderFactory create(a_2<BasketRepository> orderProvider,
                                      a_2<CityRepository> sessionProvider,
                                      a_2<ProductRepository> productProvider,
                                      a_2<ProfileRepository> profileProvider) {
        return new OrderFactory(orderProvider, sessionProvider, productProvider, profileProvider);
    }

    /**
     * The argument order must match the BasketView constructor. The last parameter is a
     * ProfileRepository instance despite its name. All four types differ, so a swap fails to
     * compile instead of wiring the wrong repository.
     */
    public static BasketView createInstance(BasketRepository orderRepo,
                                            CityRepository sessionRepo,
                                            ProductRepository productRepo,
                                            ProfileRepository profileProvider){
        return new BasketView(orderRepo, sessionRepo, productRepo, profileProvider);
    }


    @Override
    public BasketView get() {
        return createInstance(orderProvider.get(), sessionProvider.get(), productProvider.get(), profileProvider.get());
    }
}
