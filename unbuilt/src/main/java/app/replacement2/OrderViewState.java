package app.replacement2;

import com.renrevia.sklad.data.entity.order.ReplacementItem;

import java.util.List;

/**
 * Each view call builds a command and passes it to a.b. Unless Y() is true, it then forwards the
 * call to every view in b and passes the same command to a.a.
 */
public class OrderViewState extends ad.a_2<ReplacementView> implements ReplacementView {
    @Override
    public void showEmptyState() {
        HideButtonsCommand command = new HideButtonsCommand();
        a.b(command);

        // When Y() is true, the method returns here, so no view is called and a.a is skipped.
        if (Y()) return;

        for (ReplacementView view : b) {
            view.showEmptyState();
        }
        a.a(command);
    }

    @Override
    public void showLocation(double firstSum, double secondSum) {
        ShowSumsCommand command = new ShowSumsCommand(firstSum, secondSum);
        a.b(command);

        if (Y()) return;

        for (ReplacementView view : b) {
            view.showLocation(firstSum, secondSum);
        }
        a.a(command);
    }

    @Override
    public void showError(String hintTitle, String hintText) {
        ShowHintCommand command = new ShowHintCommand(hintTitle, hintText);
        a.b(command);

        if (Y()) return;

        for (ReplacementView view : b) {
            view.showError(hintTitle, hintText);
        }
        a.a(command);
    }

    @Override
    public void showMessage(String title, String subtitle) {
        ShowTitleCommand command = new ShowTitleCommand(title, subtitle);
        a.b(command);

        if (Y()) return;

        for (ReplacementView view : b) {
            view.showMessage(title, subtitle);
        }
        a.a(command);
    }

    @Override
    public void showReplacements(List<? extends ReplacementItem> replacements) {
        ShowReplacementsCommand command = new ShowReplacementsCommand(replacements);
        a.b(command);

        if (Y()) return;

        for (ReplacementView view : b) {
            view.showReplacements(replacements);
        }
        a.a(command);
    }


    /**
     * Tagged "hideButtonsShowProgress" but replays showEmptyState. It shares bd.e_2 with
     * ShowHintCommand, while the other commands use bd.b_2.
     */
    public class HideButtonsCommand extends ad.b_2<ReplacementView> {
        HideButtonsCommand() {
            super("hideButtonsShowProgress", bd.e_2.class);
        }

        @Override
        public void a(ReplacementView view) {
            view.showEmptyState();
        }
    }

    public class ShowSumsCommand extends ad.b_2<ReplacementView> {
        public final double firstSum;
        public final double secondSum;

        ShowSumsCommand(double firstSum, double secondSum) {
            // Sums are kept as final fields so the replay passes the same values as the original
            // call.
            super("showSumsOnButtons", bd.b_2.class);
            this.firstSum = firstSum;
            this.secondSum = secondSum;
        }

        @Override
        public void a(ReplacementView view) {
            view.showLocation(firstSum, secondSum);
        }
    }

    public class ShowHintCommand extends ad.b_2<ReplacementView> {
        public final String hintTitle;
        public final String hintText;

        ShowHintCommand(String hintTitle, String hintText) {
            super("showHint", bd.e_2.class);
            this.hintTitle = hintTitle;
            this.hintText = hintText;
        }

        @Override
        public void a(ReplacementView view) {
            view.showError(hintTitle, hintText);
        }
    }

    public class ShowTitleCommand extends ad.b_2<ReplacementView> {
        public final String title;
        public final String subtitle;

        ShowTitleCommand(String title, String subtitle) {
            super("showTitle", bd.b_2.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void a(ReplacementView view) {
            view.showMessage(title, subtitle);
        }
    }

    public class ShowReplacementsCommand extends ad.b_2<ReplacementView> {
        /**
         * Holds the caller's list by reference, so a replay shows whatever the list contains at
         * that moment.
         */
        public final List<? extends ReplacementItem> replacements;

        ShowReplacementsCommand(List<? extends ReplacementItem> replacements) {
            super("showReplacements", bd.b_2.class);
            this.replacements = replacements;
        }

        @Override
        public void a(ReplacementView view) {
            view.showReplacements(replacements);
        }
    }

}
