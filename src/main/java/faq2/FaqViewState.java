package faq2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import com.renrevia.sklad.data.remote.dto.FaqDto;

import java.util.List;

/**
 * Forwards each FaqView call to every attached view and wraps it in a command whose apply(view) repeats
 * the same call on one given view.
 */
public class FaqViewState extends MvpViewState<FaqView> implements FaqView {
    @Override
    public void showProgress(boolean show) {
        FaqViewState.ShowProgressCommand showProgressCommand = new FaqViewState.ShowProgressCommand(show);
        // The command reaches viewCommands.beforeApply before the hasNotView() check, so this step runs even when hasNotView() returns
        // true and no view is called.
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FaqView attachedView : this.views) {
            attachedView.showProgress(show);
        }

        // This runs only after every attached view has been called, and is skipped when hasNotView() returns
        // true. An empty views list still reaches it.
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent(List<FaqDto> data) {
        FaqViewState.ShowContentCommand showContentCommand = new FaqViewState.ShowContentCommand(data);
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FaqView attachedView : this.views) {
            attachedView.showContent(data);
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    public class ShowProgressCommand extends ViewCommand<FaqView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FaqView view) {
            view.showProgress(show);
        }
    }

    public class ShowContentCommand extends ViewCommand<FaqView> {
        /**
         * The list is kept by reference, not copied, so apply(view) passes whatever the list holds
         * when it runs.
         */
        public final List<FaqDto> data;

        ShowContentCommand(List<FaqDto> data) {
            super("showContent", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(FaqView view) {
            view.showContent(data);
        }
    }
}
