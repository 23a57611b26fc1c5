/*
 * Moxy view contract for the search screen, covering products, creatives, query text, loading, the
 * help section, two screen configurations and two nothing-found states. SearchViewDispatcher
 * implements it to queue each call and forward it to attached views.
 */
package app.search2;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpView;

public interface SearchView2 extends MvpView {

    void showNothingFound();

    void setProducts(List<ProductInfo> products);

    void setQuery(String query);

    void configScreenFromOffer();

    void configScreenFromGroupProducts();

    void setCreatives(List<CreativeQuery> creatives);

    void removeCreative(CreativeQuery query, int index, boolean forced);

    void showSearchHelpSection();

    void showLoading(boolean show);

    void showNothingFoundBarcode();
}
