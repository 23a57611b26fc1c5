/*
 * Implements ReplacementView as a Moxy view state that turns each of the five view calls into a
 * ViewCommand object carrying its arguments, so the call can be kept and replayed to views that
 * attach later. Each command's strategy class decides what is kept. AddToEndStrategy commands are
 * appended to the queue and replayed in order, while SkipStrategy commands reach only the views
 * attached at call time. Every public method runs the same steps: build the command, pass it to
 * beforeApply, forward the call, then pass it to afterApply. Each command's apply method repeats
 * the forwarded call.
 */
package app.replacement2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.order.ReplacementItem;

import java.util.List;

/**
 * Each view call builds a command and passes it to viewCommands.beforeApply. Unless hasNotView() is true, it then forwards the
 * call to every attached view and passes the same command to viewCommands.afterApply.
 */
public class OrderViewState extends MvpViewState<ReplacementView> implements ReplacementView {
    @Override
    public void showEmptyState() {
        HideButtonsCommand command = new HideButtonsCommand();
        viewCommands.beforeApply(command);

        // When hasNotView() is true, the method returns here, so no view is called and viewCommands.afterApply is skipped.
        if (hasNotView()) return;

        for (ReplacementView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLocation(double firstSum, double secondSum) {
        // showLocation is recorded under the tag "showSumsOnButtons" with AddToEndStrategy, so
        // every call is appended and a newly attached view receives each sums pair in order.
        ShowSumsCommand command = new ShowSumsCommand(firstSum, secondSum);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ReplacementView view : views) {
            view.showLocation(firstSum, secondSum);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String hintTitle, String hintText) {
        // showError uses SkipStrategy, so a hint raised while no view is attached is not kept and
        // is never shown later.
        ShowHintCommand command = new ShowHintCommand(hintTitle, hintText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ReplacementView view : views) {
            view.showError(hintTitle, hintText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String title, String subtitle) {
        ShowTitleCommand command = new ShowTitleCommand(title, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ReplacementView view : views) {
            view.showMessage(title, subtitle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReplacements(List<? extends ReplacementItem> replacements) {
        // The command keeps the list reference it was given, so changes made to that list
        // afterwards appear when the command is replayed.
        ShowReplacementsCommand command = new ShowReplacementsCommand(replacements);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ReplacementView view : views) {
            view.showReplacements(replacements);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Tagged "hideButtonsShowProgress" but replays showEmptyState. It shares SkipStrategy with
     * ShowHintCommand, while the other commands use AddToEndStrategy.
     */
    public class HideButtonsCommand extends ViewCommand<ReplacementView> {
        HideButtonsCommand() {
            super("hideButtonsShowProgress", SkipStrategy.class);
        }

        @Override
        public void apply(ReplacementView view) {
            view.showEmptyState();
        }
    }

    /**
     * Holds both sums so that apply can repeat showLocation with the same values when the command
     * is replayed.
     */
    public class ShowSumsCommand extends ViewCommand<ReplacementView> {
        public final double firstSum;
        public final double secondSum;

        ShowSumsCommand(double firstSum, double secondSum) {
            super("showSumsOnButtons", AddToEndStrategy.class);
            this.firstSum = firstSum;
            this.secondSum = secondSum;
        }

        @Override
        public void apply(ReplacementView view) {
            view.showLocation(firstSum, secondSum);
        }
    }

    public class ShowHintCommand extends ViewCommand<ReplacementView> {
        public final String hintTitle;
        public final String hintText;

        ShowHintCommand(String hintTitle, String hintText) {
            super("showHint", SkipStrategy.class);
            this.hintTitle = hintTitle;
            this.hintText = hintText;
        }

        @Override
        public void apply(ReplacementView view) {
            view.showError(hintTitle, hintText);
        }
    }

    public class ShowTitleCommand extends ViewCommand<ReplacementView> {
        public final String title;
        public final String subtitle;

        ShowTitleCommand(String title, String subtitle) {
            super("showTitle", AddToEndStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(ReplacementView view) {
            view.showMessage(title, subtitle);
        }
    }

    public class ShowReplacementsCommand extends ViewCommand<ReplacementView> {
        public final List<? extends ReplacementItem> replacements;

        ShowReplacementsCommand(List<? extends ReplacementItem> replacements) {
            super("showReplacements", AddToEndStrategy.class);
            this.replacements = replacements;
        }

        @Override
        public void apply(ReplacementView view) {
            view.showReplacements(replacements);
        }
    }

}
