package app.basket.view;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.navigation.Router;

import moxy.MvpPresenter;

/**
 * Declares the basket screen's actions, typed to BasketView. All behaviour lives in subclasses.
 */
public abstract class BasketPresenter extends MvpPresenter<BasketView> {
    abstract public void clearBasket();

    abstract public void checkAuthorization();

    /**
     * applyPromocode receives the code as text, while applyPromo takes no argument.
     */
    abstract public void applyPromocode(String promocode);

    abstract public void selectCatalogItem(Router router);

    abstract public void deletePromo();

    abstract public void updateBasket();

    abstract public void applyPromo();

    abstract public void onBookButtonClick();

    abstract public void openPaymentMethodScreen();

    abstract public void removeProductById(long id);

    abstract public void refreshBasket();

    abstract public void reloadAds();

    abstract public void setPromoBlockVisible(boolean visible);

    abstract public void loadAdditionalSales();

    abstract public void addProductToBasket(ProductInfo product);

    abstract public void setAdsVisible(boolean visible);

    abstract public void openCheckout();
}
