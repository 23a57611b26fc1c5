/*
 * Relays FilterView calls to the attached filter views while recording them as commands. Seven
 * command classes mirror the seven view methods, and each keeps its arguments in public final
 * fields so that apply(view) can repeat the call on a view that attaches later. Which calls
 * survive for such a replay depends on the strategy each command passes to super.
 */
package filter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;

import java.util.List;

/**
 * This follows the same pattern as the other dispatchers. Each FilterView call becomes a command
 * and is passed to viewCommands.beforeApply. It is then sent to every attached view unless hasNotView() is true, and finally passed
 * to viewCommands.afterApply.
 */
public class FilterViewDispatcher extends MvpViewState<FilterView>
    implements FilterView {


    @Override
    public void setAttributes(List<SelectedFilterAttribute> list) {

        SetAttributesCommand cmd = new SetAttributesCommand(list);
        // The command is passed to viewCommands.beforeApply before the hasNotView() check, even when the method then returns
        // early.
        viewCommands.beforeApply(cmd);

        // An early return skips both the view loop and viewCommands.afterApply.
        if (hasNotView()) return;

        // The loop calls each attached view in turn. A view that throws stops the later views and
        // skips afterApply for this command.
        for (FilterView view : views) {
            view.setAttributes(list);
        }

        viewCommands.afterApply(cmd);
    }


    @Override
    public void setSortTypeLabel(SortType sortType) {

        // The sort type is queued under AddToEndSingleStrategy, so after several changes only the
        // latest label is replayed to a newly attached view.
        SetSortTypeLabelCommand cmd = new SetSortTypeLabelCommand(sortType);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FilterView view : views) {
            view.setSortTypeLabel(sortType);
        }

        viewCommands.afterApply(cmd);

    }


    @Override
    public void setFilterAttributeType(FilterAttributeType type) {

        // A null type is checked neither here nor in the command, and it reaches views and any
        // replay as null.
        SetFilterAttributeTypeCommand cmd = new SetFilterAttributeTypeCommand(type);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FilterView view : views) {
            view.setFilterAttributeType(type);
        }

        viewCommands.afterApply(cmd);

    }


    @Override
    public void setPriceRangeLabel(int min, int max) {

        // Worked case: setPriceRangeLabel(100, 500) followed by setPriceRangeLabel(200, 400)
        // leaves only the (200, 400) command queued. The values are not checked, so a min above
        // max is passed on as given.
        SetPriceRangeLabelCommand cmd = new SetPriceRangeLabelCommand(min, max);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FilterView view : views) {
            view.setPriceRangeLabel(min, max);
        }

        viewCommands.afterApply(cmd);
    }



    @Override
    public void showLoading(boolean status) {

        // ShowLoadingCommand uses SkipStrategy, so a showLoading(true) made while no view is
        // attached is not replayed, and a view attaching later starts without the loading state.
        ShowLoadingCommand cmd = new ShowLoadingCommand(status);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for (FilterView view : views) {
            view.showLoading(status);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void initPriceRangePicker(int minValue, int maxValue,
                                     int selectedMinValue, int selectedMaxValue) {

        // All four ints go through unchecked; no relation such as selectedMinValue lying between
        // minValue and maxValue is enforced here.
        InitPriceRangePickerCommand cmd = new InitPriceRangePickerCommand(minValue, maxValue,
                selectedMinValue, selectedMaxValue);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for(FilterView view : views) {
            view.initPriceRangePicker(minValue, maxValue, selectedMinValue, selectedMaxValue);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showPriceRangeSection(boolean visible) {
        // Unlike the picker setup, section visibility is kept under AddToEndSingleStrategy. A view
        // attaching later therefore still gets the last visibility even though it missed
        // initPriceRangePicker.
        ShowPriceRangeSectionCommand cmd = new ShowPriceRangeSectionCommand(visible);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) return;

        for(FilterView view : views) {
            view.showPriceRangeSection(visible);
        }

        viewCommands.afterApply(cmd);
    }


    /**
     * SetAttributesCommand, ShowLoadingCommand and InitPriceRangePickerCommand pass SkipStrategy to
     * super. The other commands in this class pass AddToEndSingleStrategy.
     */
    public class SetAttributesCommand extends ViewCommand<FilterView> {
        public final List<SelectedFilterAttribute> attributes;

        SetAttributesCommand(List<SelectedFilterAttribute> list) {
            super("setAttributes", SkipStrategy.class);
            // This stores the caller's list reference, not a copy. Later changes to that list are
            // what apply(view) passes on.
            this.attributes = list;
        }


        @Override
        public void apply(FilterView view) {
            view.setAttributes(attributes);
        }
    }


    /**
     * sortType is stored as given, and apply(view) reuses it unchanged on every replay.
     */
    public class SetSortTypeLabelCommand extends ViewCommand<FilterView> {
        public final SortType sortType;

        SetSortTypeLabelCommand(SortType sortType) {
            super("setSortTypeLabel", AddToEndSingleStrategy.class);
            this.sortType = sortType;
        }


        @Override
        public void apply(FilterView view) {
            view.setSortTypeLabel(sortType);
        }
    }

    /**
     * The attribute type has its own command class, so it is replaced separately from the sort
     * label.
     */
    public class SetFilterAttributeTypeCommand extends ViewCommand<FilterView> {
        public final FilterAttributeType attributeType;

        SetFilterAttributeTypeCommand(FilterAttributeType type) {
            super("setFilterAttributeType", AddToEndSingleStrategy.class);
            this.attributeType = type;
        }


        @Override
        public void apply(FilterView view) {
            view.setFilterAttributeType(attributeType);
        }
    }

    /**
     * Both bounds live in one command, so they are replaced together; a queued label never mixes
     * the min from one call with the max from another.
     */
    public class SetPriceRangeLabelCommand extends ViewCommand<FilterView> {
        public final int minPrice;
        public final int maxPrice;

        SetPriceRangeLabelCommand(int minPrice, int maxPrice) {
            super("setPriceRangeLabel", AddToEndSingleStrategy.class);
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }

        @Override
        public void apply(FilterView view) {
            view.setPriceRangeLabel(minPrice, maxPrice);
        }
    }

    /**
     * Because SkipStrategy keeps neither true nor false calls, a view attaching later sees neither
     * the start nor the end of loading.
     */
    public class ShowLoadingCommand extends ViewCommand<FilterView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FilterView view) {
            view.showLoading(loading);
        }
    }

    /**
     * The first two fields give the picker bounds and the last two the chosen sub-range, in the
     * same order that initPriceRangePicker takes them.
     */
    public class InitPriceRangePickerCommand extends ViewCommand<FilterView> {
        public final int minValue;
        public final int maxValue;
        public final int selectedMinValue;
        public final int selectedMaxValue;

        InitPriceRangePickerCommand(int minValue, int maxValue,
                                    int selectedMinValue, int selectedMaxValue) {
            super("initPriceRangePicker", SkipStrategy.class);
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.selectedMinValue = selectedMinValue;
            this.selectedMaxValue = selectedMaxValue;
        }

        @Override
        public void apply(FilterView view) {
            view.initPriceRangePicker(minValue, maxValue, selectedMinValue, selectedMaxValue);
        }
    }

    public class ShowPriceRangeSectionCommand extends ViewCommand<FilterView> {
        public final boolean visible;

        ShowPriceRangeSectionCommand(boolean visible) {
            super("showPriceRangeSection", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FilterView view) {
            view.showPriceRangeSection(visible);
        }
    }
}
