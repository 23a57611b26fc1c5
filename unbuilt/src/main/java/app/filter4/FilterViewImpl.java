package app.filter4;

import mvp.a_2;
import mvp.b_2;

import filteritems.FilterItem;

import java.util.List;

/**
 * Every FilterView call is forwarded to the views in b and is also wrapped in a command whose
 * a(view) makes the same call on a given view.
 */
public class FilterViewImpl
    extends a_2<FilterView>
    implements FilterView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand cmd = new SetTitleCommand(title);
        // The command goes to a.b before any view is touched, and to a.a only after every view in
        // b has been called.
        a.b(cmd);

        // When Y() is true, no view is called and a.a is skipped, but a.b has already received the
        // command.
        if (Y()) {
            return;
        }

        for (FilterView v : b) {
            v.setTitle(title);
        }

        a.a(cmd);
    }

    public class SetTitleCommand extends b_2<FilterView> {
        public final String title;

        SetTitleCommand(String title) {
            // Each command carries its method name; all three commands here pass the same class as
            // the second argument.
            super("setTitle", bd.a_2.class);
            this.title = title;
        }

        @Override
        public void a(FilterView view) {
            view.setTitle(title);
        }
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand cmd = new ShowLoadingCommand(show);
        a.b(cmd);

        if (Y()) {
            return;
        }

        for (FilterView v : b) {
            v.showLoading(show);
        }

        a.a(cmd);
    }

    public class ShowLoadingCommand extends b_2<FilterView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FilterView view) {
            view.showLoading(show);
        }
    }

    @Override
    public void setValues(List<FilterItem> values) {
        SetValuesCommand cmd = new SetValuesCommand(values);
        a.b(cmd);

        if (Y()) {
            return;
        }

        for (FilterView v : b) {
            v.setValues(values);
        }

        a.a(cmd);
    }

    public class SetValuesCommand extends b_2<FilterView> {
        public final List<FilterItem> values;

        SetValuesCommand(List<FilterItem> values) {
            super("setValues", bd.a_2.class);
            this.values = values;
        }

        @Override
        public void a(FilterView view) {
            view.setValues(values);
        }
    }

}
