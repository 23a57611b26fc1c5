/*
 * Abstract contract for the search screen's Moxy presenter, which drives a SearchView2 and gets a
 * Router through setRouter. Its methods cover the query text, the filter, saved search history,
 * chosen properties, opening products, the same category or the scanner, going back, and creative
 * queries. The concrete class decides how each one updates the view.
 */
package app.search2;

import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import app.navigation.Router;
import app.search.SearchParams;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpPresenter;

public abstract class SearchPresenter extends MvpPresenter<SearchView2> {

    public abstract void setRouter(Router router);

    public abstract void onPropertiesSelected(PropertiesInfo properties);

    public abstract void openProduct(ProductInfo product);

    public abstract void queryCreative(CreativeQuery query);

    public abstract void openScanner();

    public abstract void setSearchText(String query);

    public abstract void goBack();

    public abstract void openSameCategory(ProductInfo product);

    public abstract void setSearchHistory(List<Search> searchHistory);

    public abstract void updateQuery(String query);

    public abstract void setFilter(SearchParams filter);

    public abstract List<Search> getSearchHistory();

    public abstract String getQuery();
}
