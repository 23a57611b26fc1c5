package faq2;

import bd.a_2;
import com.renrevia.sklad.data.remote.dto.FaqDto;

import java.util.List;

/**
 * Forwards each FaqView call to every view in b and wraps it in a command whose a(view) repeats
 * the same call on one given view.
 */
public class FaqViewState extends ad.a_2<FaqView> implements FaqView {
    @Override
    public void showProgress(boolean show) {
        FaqViewState.ShowProgressCommand showProgressCommand = new FaqViewState.ShowProgressCommand(show);
        // The command reaches a.b before the Y() check, so this step runs even when Y() returns
        // true and no view is called.
        this.a.b(showProgressCommand);
        if (this.Y()) {
            return;
        }
        for (FaqView attachedView : this.b) {
            attachedView.showProgress(show);
        }

        // This runs only after every view in b has been called, and is skipped when Y() returns
        // true. An empty b still reaches it.
        this.a.a(showProgressCommand);
    }

    @Override
    public void showContent(List<FaqDto> data) {
        FaqViewState.ShowContentCommand showContentCommand = new FaqViewState.ShowContentCommand(data);
        this.a.b(showContentCommand);
        if (this.Y()) {
            return;
        }
        for (FaqView attachedView : this.b) {
            attachedView.showContent(data);
        }

        this.a.a(showContentCommand);
    }

    public class ShowProgressCommand extends ad.b_2<FaqView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView view) {
            view.showProgress(show);
        }
    }

    public class ShowContentCommand extends ad.b_2<FaqView> {
        /**
         * The list is kept by reference, not copied, so a(view) passes whatever the list holds
         * when it runs.
         */
        public final List<FaqDto> data;

        ShowContentCommand(List<FaqDto> data) {
            super("showContent", a_2.class);
            this.data = data;
        }

        @Override
        public void a(FaqView view) {
            view.showContent(data);
        }
    }
}
