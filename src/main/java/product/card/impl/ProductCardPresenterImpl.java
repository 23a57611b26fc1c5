package product.card.impl;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.SubscriptionLoader;
import app.basket2.UserPrefs;
import app.productcard.ProductCardPresenter;

/**
 * The product card presenter the registry hands out (ProviderModule.createProductPresenter): the
 * card's behaviour is all in ProductCardPresenter.
 */
public class ProductCardPresenterImpl extends ProductCardPresenter {

    public ProductCardPresenterImpl(ProductDetailsInteractor productDetailsInteractor, FavoritesManager favoritesManager,
                                    SubscriptionLoader subscriptionLoader, BasketSyncManager basketSyncManager, UserPrefs userPrefs) {
        super(productDetailsInteractor, favoritesManager, subscriptionLoader, basketSyncManager, userPrefs);
    }
}
