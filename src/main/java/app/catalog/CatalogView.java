/*
 * Callbacks the catalog presenter drives: loading and empty states, the product list, ads, and the
 * display-style flag.
 */
package app.catalog;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.MvpView;

public interface CatalogView extends MvpView {

    void showLoading(boolean show);

    void showNothingFound(boolean isEmpty);

    void showContent(List<ProductInfo> response);

    void showAds();

    void changeStyle(boolean state);
}
