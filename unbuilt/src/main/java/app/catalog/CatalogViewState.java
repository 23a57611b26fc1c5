package app.catalog;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import strategy.AddToEndStrategy;
import strategy.AddToEndStrategy2;
import mvp.MvpPresenter;
import mvp.ViewCommand;

// Queues each view call as a command and forwards it to every attached view.
public class CatalogViewState extends MvpPresenter<CatalogView> implements CatalogView {

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        // The command goes to the queue before the attached-view check, so the queue receives it
        // even while no view is attached.
        commandQueue.beforeApply(command);
        // With no view attached the method returns here: no view is called and afterApply is never
        // reached for this command.
        if (hasNoAttachedViews()) return;

        for (CatalogView catalogView : attachedViews) {
            catalogView.showLoading(show);
        }
        // Runs only after every attached view has taken the call; an exception thrown by one view
        // skips this line and the remaining views.
        commandQueue.afterApply(command);
    }

    @Override
    public void showNothingFound(boolean isEmpty) {
        ShowNothingFoundCommand command = new ShowNothingFoundCommand(isEmpty);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) return;

        for (CatalogView catalogView : attachedViews) {
            catalogView.showNothingFound(isEmpty);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void showContent(List<ProductInfo> response) {
        ShowContentCommand command = new ShowContentCommand(response);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) return;

        for (CatalogView catalogView : attachedViews) {
            catalogView.showContent(response);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void showAds() {
        ShowAdsCommand command = new ShowAdsCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) return;

        for (CatalogView catalogView : attachedViews) {
            catalogView.showAds();
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void changeStyle(boolean state) {
        ChangeStyleCommand command = new ChangeStyleCommand(state);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) return;

        for (CatalogView catalogView : attachedViews) {
            catalogView.changeStyle(state);
        }
        commandQueue.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CatalogView> {
        public final boolean show;
        ShowLoadingCommand(boolean show) {
            // The tag equals the CatalogView method name. Loading and content use
            // AddToEndStrategy2 while the other three use AddToEndStrategy, so changing one may
            // change how the queue treats it.
            super("showLoading", AddToEndStrategy2.class);
            this.show = show;
        }

        @Override
        public void execute(CatalogView view) {
            view.showLoading(show);
        }
    }

    public class ShowNothingFoundCommand extends ViewCommand<CatalogView> {
        public final boolean isEmpty;
        ShowNothingFoundCommand(boolean isEmpty) {
            super("showNothingFound", AddToEndStrategy.class);
            this.isEmpty = isEmpty;
        }

        @Override
        public void execute(CatalogView view) {
            view.showNothingFound(isEmpty);
        }
    }

    /**
     * Holds the caller's list itself, not a copy, so a later change to that list is what execute
     * passes to a view.
     */
    public class ShowContentCommand extends ViewCommand<CatalogView> {
        public final List<ProductInfo> response;
        ShowContentCommand(List<ProductInfo> response) {
            super("showContent", AddToEndStrategy2.class);
            this.response = response;
        }

        @Override
        public void execute(CatalogView view) {
            view.showContent(response);
        }
    }

    public class ShowAdsCommand extends ViewCommand<CatalogView> {
        ShowAdsCommand() {
            super("showAds", AddToEndStrategy.class);
        }

        @Override
        public void execute(CatalogView view) {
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
        public void execute(CatalogView view) {
            view.changeStyle(state);
        }
    }
}
