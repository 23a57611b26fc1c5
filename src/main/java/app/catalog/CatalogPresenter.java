/*
 * Abstract Moxy presenter contract for the catalog screen; subclasses handle router injection,
 * opening a product or its category, going back, and the list-style query and toggle.
 */
package app.catalog;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class CatalogPresenter extends MvpPresenter<CatalogView> {
    public  abstract void openProduct(ProductInfo product);
    public  abstract void setRouter(Router filterRouter);
    public  abstract Boolean isListStyle();
    public  abstract void goBack();
    public abstract void openSameCategory(ProductInfo product);

    public abstract void toggleStyle();
}
