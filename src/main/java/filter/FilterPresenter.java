/*
 * Declares the presenter operations a filter screen needs, from choosing attribute types, sort
 * order and price range to applying or clearing filters. Subclasses supply all logic and receive
 * the navigation Router through setRouter.
 */
package filter;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.remote.dto.SortType;

import app.navigation.Router;

import app.catalog.CatalogScreenSettings;

import moxy.MvpPresenter;

public abstract class FilterPresenter extends MvpPresenter<FilterView> {
    public abstract void onFilterAttributeTypeSelected(FilterAttributeType type);
    public abstract void onFiltersApplied();
    public abstract void onPriceRangeChanged(int min, int max);
    public abstract void openPriceRangePicker();
    public abstract void onSortTypeSelected(SortType sortType);
    public abstract void clearFilters();
    public abstract void onSelectedFilterChanged(CatalogScreenSettings filterSettings);
    public abstract void setRouter(Router coordinator);
}
