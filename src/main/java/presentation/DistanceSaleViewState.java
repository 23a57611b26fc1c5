/*
 * Each DistanceSaleView call is wrapped in a command, recorded in Moxy's command queue and then
 * forwarded to the attached views. Both commands use AddToEndSingleStrategy, which removes any
 * earlier command of the same class before adding the new one. The queue therefore holds at most
 * the latest showItems and the latest showProgress, and a view that attaches later gets those
 * replayed.
 */
package presentation;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Records the distance sale screen's commands and hands them to its views (Moxy glue). */
public class DistanceSaleViewState extends MvpViewState<DistanceSaleView> implements DistanceSaleView {

    @Override
    public void showItems(List<DistanceSale> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept for replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistanceSaleView view : views) {
            view.showItems(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // For example, showProgress(true) then showProgress(false) leaves only the false command
        // queued, so a view attached afterwards receives only showProgress(false).
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistanceSaleView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<DistanceSaleView> {
        public final List<DistanceSale> items;

        ShowItemsCommand(List<DistanceSale> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DistanceSaleView view) {
            view.showItems(items);
        }
    }

    public class ShowProgressCommand extends ViewCommand<DistanceSaleView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DistanceSaleView view) {
            view.showProgress(isVisible);
        }
    }
}
