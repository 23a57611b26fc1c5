package filter;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;

import java.util.List;

/**
 * This follows the same pattern as the other dispatchers. Each FilterView call becomes a command
 * and is passed to a.b. It is then sent to every view in b unless Y() is true, and finally passed
 * to a.a.
 */
public class FilterViewDispatcher extends ad.a_2<FilterView>
    implements FilterView {


    @Override
    public void setAttributes(List<SelectedFilterAttribute> list) {

        SetAttributesCommand cmd = new SetAttributesCommand(list);
        // The command is passed to a.b before the Y() check, even when the method then returns
        // early.
        a.b(cmd);

        // An early return skips both the view loop and a.a.
        if (Y()) return;

        for (FilterView view : b) {
            view.setAttributes(list);
        }

        a.a(cmd);
    }


    @Override
    public void setSortTypeLabel(SortType sortType) {

        SetSortTypeLabelCommand cmd = new SetSortTypeLabelCommand(sortType);
        a.b(cmd);

        if (Y()) return;

        for (FilterView view : b) {
            view.setSortTypeLabel(sortType);
        }

        a.a(cmd);

    }


    @Override
    public void setFilterAttributeType(FilterAttributeType type) {

        SetFilterAttributeTypeCommand cmd = new SetFilterAttributeTypeCommand(type);
        a.b(cmd);

        if (Y()) return;

        for (FilterView view : b) {
            view.setFilterAttributeType(type);
        }

        a.a(cmd);

    }


    @Override
    public void setPriceRangeLabel(int min, int max) {

        // min and max are forwarded unchecked. A min greater than max reaches the views and the
        // command unchanged.
        SetPriceRangeLabelCommand cmd = new SetPriceRangeLabelCommand(min, max);
        a.b(cmd);

        if (Y()) return;

        for (FilterView view : b) {
            view.setPriceRangeLabel(min, max);
        }

        a.a(cmd);
    }



    @Override
    public void showLoading(boolean status) {

        ShowLoadingCommand cmd = new ShowLoadingCommand(status);
        a.b(cmd);

        if (Y()) return;

        for (FilterView view : b) {
            view.showLoading(status);
        }

        a.a(cmd);
    }

    @Override
    public void initPriceRangePicker(int minValue, int maxValue,
                                     int selectedMinValue, int selectedMaxValue) {

        // The four values are stored in this order and replayed in the same order. Swapping
        // parameters here or in the command constructor would silently mix the bounds with the
        // selection.
        InitPriceRangePickerCommand cmd = new InitPriceRangePickerCommand(minValue, maxValue,
                selectedMinValue, selectedMaxValue);
        a.b(cmd);

        if (Y()) return;

        for(FilterView view : b) {
            view.initPriceRangePicker(minValue, maxValue, selectedMinValue, selectedMaxValue);
        }

        a.a(cmd);
    }

    @Override
    public void showPriceRangeSection(boolean visible) {
        ShowPriceRangeSectionCommand cmd = new ShowPriceRangeSectionCommand(visible);
        a.b(cmd);

        if (Y()) return;

        for(FilterView view : b) {
            view.showPriceRangeSection(visible);
        }

        a.a(cmd);
    }


    /**
     * SetAttributesCommand, ShowLoadingCommand and InitPriceRangePickerCommand pass bd.e_2 to
     * super. The other commands in this class pass bd.a_2.
     */
    public class SetAttributesCommand extends ad.b_2<FilterView> {
        public final List<SelectedFilterAttribute> attributes;

        SetAttributesCommand(List<SelectedFilterAttribute> list) {
            super("setAttributes", bd.e_2.class);
            // This stores the caller's list reference, not a copy. Later changes to that list are
            // what a(view) passes on.
            this.attributes = list;
        }


        @Override
        public void a(FilterView view) {
            view.setAttributes(attributes);
        }
    }


    public class SetSortTypeLabelCommand extends ad.b_2<FilterView> {
        public final SortType sortType;

        SetSortTypeLabelCommand(SortType sortType) {
            super("setSortTypeLabel", bd.a_2.class);
            this.sortType = sortType;
        }


        @Override
        public void a(FilterView view) {
            view.setSortTypeLabel(sortType);
        }
    }

    public class SetFilterAttributeTypeCommand extends ad.b_2<FilterView> {
        public final FilterAttributeType attributeType;

        SetFilterAttributeTypeCommand(FilterAttributeType type) {
            super("setFilterAttributeType", bd.a_2.class);
            this.attributeType = type;
        }


        @Override
        public void a(FilterView view) {
            view.setFilterAttributeType(attributeType);
        }
    }

    public class SetPriceRangeLabelCommand extends ad.b_2<FilterView> {
        public final int minPrice;
        public final int maxPrice;

        SetPriceRangeLabelCommand(int minPrice, int maxPrice) {
            super("setPriceRangeLabel", bd.a_2.class);
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }

        @Override
        public void a(FilterView view) {
            view.setPriceRangeLabel(minPrice, maxPrice);
        }
    }

    public class ShowLoadingCommand extends ad.b_2<FilterView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(FilterView view) {
            view.showLoading(loading);
        }
    }

    public class InitPriceRangePickerCommand extends ad.b_2<FilterView> {
        public final int minValue;
        public final int maxValue;
        public final int selectedMinValue;
        public final int selectedMaxValue;

        InitPriceRangePickerCommand(int minValue, int maxValue,
                                    int selectedMinValue, int selectedMaxValue) {
            super("initPriceRangePicker", bd.e_2.class);
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.selectedMinValue = selectedMinValue;
            this.selectedMaxValue = selectedMaxValue;
        }

        @Override
        public void a(FilterView view) {
            view.initPriceRangePicker(minValue, maxValue, selectedMinValue, selectedMaxValue);
        }
    }

    public class ShowPriceRangeSectionCommand extends ad.b_2<FilterView> {
        public final boolean visible;

        ShowPriceRangeSectionCommand(boolean visible) {
            super("showPriceRangeSection", bd.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(FilterView view) {
            view.showPriceRangeSection(visible);
        }
    }
}
