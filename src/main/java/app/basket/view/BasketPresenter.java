/*
 * Declares, as abstract methods only, the actions the basket screen can ask of its Moxy presenter:
 * editing the basket and promo code, reloading and syncing, navigating through a Router, and
 * toggling panels. A concrete subclass must implement each one and reports back through the
 * BasketView type it is declared with.
 */
package app.basket.view;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class BasketPresenter extends MvpPresenter<BasketView> {
    abstract public void clearBasket();

    abstract public void checkAuthorization();

    abstract public void applyPromocode(String promocode);

    abstract public void setRouter(Router router);

    abstract public void reloadBasket();

    abstract public void hideMessage();

    abstract public void scheduleBasketRefresh();

    abstract public void retrySync();

    abstract public void openPaymentMethodScreen();

    abstract public void openProduct(long id);

    abstract public void closePriceInformation();

    abstract public void openLoyaltyProgramMore();

    abstract public void setExcludedAlertPending(boolean visible);

    abstract public void goBack();

    abstract public void openCatalogForProduct(ProductInfo product);

    abstract public void setAdsVisible(boolean visible);

    abstract public void openProfileEdit();
}
