/*
 * Abstract Moxy presenter bound to CatalogView. Subclasses supply the handling of each user action
 * on the catalog screen, such as product, category or advertising creative clicks, and receive a
 * Router and CatalogScreenSettings through the two setters.
 */
package app.catalog3;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.catalog.CatalogScreenSettings;

import app.navigation.Router;

import moxy.MvpPresenter;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public abstract class CatalogPresenter extends MvpPresenter<CatalogView> {

    public abstract void onBackPressed();

    public abstract void onSearchClick();

    public abstract void onProductClick(ProductInfo product);

    public abstract void onFilterClick();

    public abstract void onListStyleClick();

    public abstract void onCategoryClick(ProductInfo productInfo);

    public abstract void setRouter(Router router);

    public abstract void setScreenSettings(CatalogScreenSettings category);

    public abstract void onCreativeClick(CreativeQuery creative);
}
