package app.filter4;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import filteritems.FilterItem;

import java.util.List;

/**
 * Every FilterView call is forwarded to the attached views and is also wrapped in a command whose
 * apply(view) makes the same call on a given view.
 */
public class FilterViewImpl
    extends MvpViewState<FilterView>
    implements FilterView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand cmd = new SetTitleCommand(title);
        // The command goes to viewCommands.beforeApply before any view is touched, and to viewCommands.afterApply only after every view in
        // views has been called.
        viewCommands.beforeApply(cmd);

        // When hasNotView() is true, no view is called and viewCommands.afterApply is skipped, but viewCommands.beforeApply has already received the
        // command.
        if (hasNotView()) {
            return;
        }

        for (FilterView v : views) {
            v.setTitle(title);
        }

        viewCommands.afterApply(cmd);
    }

    public class SetTitleCommand extends ViewCommand<FilterView> {
        public final String title;

        SetTitleCommand(String title) {
            // Each command carries its method name; all three commands here pass the same class as
            // the second argument.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FilterView view) {
            view.setTitle(title);
        }
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand cmd = new ShowLoadingCommand(show);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) {
            return;
        }

        for (FilterView v : views) {
            v.showLoading(show);
        }

        viewCommands.afterApply(cmd);
    }

    public class ShowLoadingCommand extends ViewCommand<FilterView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FilterView view) {
            view.showLoading(show);
        }
    }

    @Override
    public void setValues(List<FilterItem> values) {
        SetValuesCommand cmd = new SetValuesCommand(values);
        viewCommands.beforeApply(cmd);

        if (hasNotView()) {
            return;
        }

        for (FilterView v : views) {
            v.setValues(values);
        }

        viewCommands.afterApply(cmd);
    }

    public class SetValuesCommand extends ViewCommand<FilterView> {
        public final List<FilterItem> values;

        SetValuesCommand(List<FilterItem> values) {
            super("setValues", AddToEndSingleStrategy.class);
            this.values = values;
        }

        @Override
        public void apply(FilterView view) {
            view.setValues(values);
        }
    }

}
