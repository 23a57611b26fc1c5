/*
 * Moxy view contract for the catalog screen. Through it the presenter pushes screen settings, the
 * title (by category name or by a locality and service mode id pair), loading and empty states,
 * alerts, list style, advertising creatives and the product list. CatalogViewImpl relays each call
 * to the attached views.
 */
package app.catalog3;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import app.catalog.CatalogScreenSettings;

import moxy.MvpView;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public interface CatalogView extends MvpView {

    void configScreen(CatalogScreenSettings screenConfig);

    void configTitleScreen(String categoryName);

    void configTitleScreen(int localityId, int serviceModeId);

    void setCategoryName(String categoryName);

    void showLoading(boolean show);

    void setCreatives(List<CreativeQuery> creatives);
    void showNothingFound(boolean nothingFound);

    void removeCreative(CreativeQuery creative, int index, boolean needDestroy);

    void showAlert(String msg);

    void dismissAlert();

    void changeStyle(boolean alter);

    void showAllProducts(List<ProductInfo> infoList);
}
