package app.catalog;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import base.BaseView;

/**
 * CatalogViewState records each call below as a queued command before passing it to the attached
 * views.
 */
public interface CatalogView extends BaseView {

    void showLoading(boolean show);

    void showNothingFound(boolean isEmpty);

    void showContent(List<ProductInfo> response);

    void showAds();

    void changeStyle(boolean state);
}
