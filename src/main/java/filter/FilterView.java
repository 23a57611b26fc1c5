/*
 * The Moxy view contract for the filter screen: attribute list, sort and attribute-type labels,
 * price range label and picker, loading indicator and price section visibility.
 * FilterViewDispatcher implements it to queue and forward each call.
 */
package filter;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;

import java.util.List;

import moxy.MvpView;

public interface FilterView extends MvpView {

    void setAttributes(List<SelectedFilterAttribute> attributes);

    void setSortTypeLabel(SortType sortType);

    void setFilterAttributeType(FilterAttributeType type);

    void setPriceRangeLabel(int minPrice, int maxPrice);

    void showLoading(boolean show);

    void initPriceRangePicker(int minValue, int maxValue, int selectedMinValue, int selectedMaxValue);

    void showPriceRangeSection(boolean visible);
}
