/*
 * Each CatalogView call here builds a command holding its arguments and lets that command's
 * strategy update the inherited viewCommands queue. If a view is attached, it then calls the same
 * method on every view and runs afterApply. With no view attached the method stops after queuing,
 * and Moxy later replays the queue through each command's apply. So the strategy given to each
 * command decides what a late view sees, not what attached views see now.
 */
package app.catalog;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

// Queues each view call as a command and forwards it to every attached view.
public class CatalogViewState extends MvpViewState<CatalogView> implements CatalogView {

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        // beforeApply comes before the view check so the call is recorded even when no view is
        // attached; AddToEndSingleStrategy drops any earlier ShowLoadingCommand at this point.
        viewCommands.beforeApply(command);
        // Returning skips both the direct calls and afterApply; the queued command reaches a view
        // only through apply on replay.
        if (hasNotView()) return;

        for (CatalogView catalogView : views) {
            catalogView.showLoading(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNothingFound(boolean isEmpty) {
        ShowNothingFoundCommand command = new ShowNothingFoundCommand(isEmpty);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (CatalogView catalogView : views) {
            catalogView.showNothingFound(isEmpty);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(List<ProductInfo> response) {
        // The command keeps the caller's list reference without copying, so later changes to that
        // list show up when it is replayed.
        ShowContentCommand command = new ShowContentCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (CatalogView catalogView : views) {
            catalogView.showContent(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAds() {
        ShowAdsCommand command = new ShowAdsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (CatalogView catalogView : views) {
            catalogView.showAds();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeStyle(boolean state) {
        // Under AddToEndStrategy every call stays queued: true, false, true leaves three commands,
        // and a view attaching later gets changeStyle three times, ending on true.
        ChangeStyleCommand command = new ChangeStyleCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (CatalogView catalogView : views) {
            catalogView.changeStyle(state);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Example: showLoading(true) then showLoading(false) with no view leaves one command holding
     * false, so a new view is only told false.
     */
    public class ShowLoadingCommand extends ViewCommand<CatalogView> {
        public final boolean show;
        ShowLoadingCommand(boolean show) {
            // The tag equals the CatalogView method name. Loading and content use
            // AddToEndSingleStrategy while the other three use AddToEndStrategy, so changing one may
            // change how the queue treats it.
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CatalogView view) {
            view.showLoading(show);
        }
    }

    public class ShowNothingFoundCommand extends ViewCommand<CatalogView> {
        public final boolean isEmpty;
        ShowNothingFoundCommand(boolean isEmpty) {
            // Repeated calls accumulate: showNothingFound(true) then showNothingFound(false) are
            // both replayed to a late view, false last.
            super("showNothingFound", AddToEndStrategy.class);
            this.isEmpty = isEmpty;
        }

        @Override
        public void apply(CatalogView view) {
            view.showNothingFound(isEmpty);
        }
    }

    public class ShowContentCommand extends ViewCommand<CatalogView> {
        public final List<ProductInfo> response;
        ShowContentCommand(List<ProductInfo> response) {
            super("showContent", AddToEndSingleStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CatalogView view) {
            view.showContent(response);
        }
    }

    public class ShowAdsCommand extends ViewCommand<CatalogView> {
        ShowAdsCommand() {
            // Carries no data; two showAds calls before a view attaches make that view run showAds
            // twice.
            super("showAds", AddToEndStrategy.class);
        }

        @Override
        public void apply(CatalogView view) {
            view.showAds();
        }
    }

    public class ChangeStyleCommand extends ViewCommand<CatalogView> {
        public final boolean state;
        ChangeStyleCommand(boolean state) {
            super("changeStyle", AddToEndStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CatalogView view) {
            view.changeStyle(state);
        }
    }
}
