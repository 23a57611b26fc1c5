/*
 * Moxy view state for CatalogView. Each method records its call as a command in viewCommands, then
 * forwards the call to the attached views, so the commands kept there can be replayed through
 * apply(view) to a view that attaches later. How long a command is kept depends on the strategy
 * class its constructor passes. AddToEndSingleStrategy keeps the newest command of that kind,
 * SkipStrategy keeps none, and OneExecutionStateStrategy keeps a command until it has run once.
 */
package app.catalog3;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import app.catalog.CatalogScreenSettings;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

/**
 * Fans each CatalogView call out to every attached view. It also wraps the call in a command
 * holding its arguments, so the call can be made again through the command's apply(view).
 */
public class CatalogViewImpl extends MvpViewState<CatalogView> implements CatalogView {
    @Override
    public void configScreen(CatalogScreenSettings screenConfig) {
        // The command is built first so that beforeApply can record it in the saved state while no
        // view is attached; a view that attaches later still receives screenConfig when that state
        // is replayed.
        ConfigScreenCommand configScreenCommand = new ConfigScreenCommand(screenConfig);
        // The command reaches this.viewCommands.beforeApply before any view is called, even when the views are then
        // skipped.
        this.viewCommands.beforeApply(configScreenCommand);
        // When hasNotView() is true the method stops here: no attached view is called and this.viewCommands.afterApply is not
        // reached.
        if (this.hasNotView()) {
            return;
        }
        // Every view gets the same arguments. An exception from one view stops the remaining views
        // and skips this.viewCommands.afterApply.
        for (CatalogView catalogView : this.views) {
            catalogView.configScreen(screenConfig);
        }
        // this.viewCommands.afterApply runs only after all views have received the call. Every method below follows
        // this same order.
        this.viewCommands.afterApply(configScreenCommand);
    }

    @Override
    public void configTitleScreen(String categoryName) {
        // The String overload has its own command class, so a replay calls
        // configTitleScreen(String) and never the id overload.
        ConfigTitleScreenCommand configTitleScreenCommand = new ConfigTitleScreenCommand(categoryName);
        this.viewCommands.beforeApply(configTitleScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.configTitleScreen(categoryName);
        }
        this.viewCommands.afterApply(configTitleScreenCommand);
    }

    @Override
    public void configTitleScreen(int localityId, int serviceModeId) {
        // Both ids are kept as ints in the command; for example localityId 12 and serviceModeId 3
        // are replayed as configTitleScreen(12, 3).
        ConfigTitleScreenIdsCommand configTitleScreenIdsCommand = new ConfigTitleScreenIdsCommand(localityId, serviceModeId);
        this.viewCommands.beforeApply(configTitleScreenIdsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.configTitleScreen(localityId, serviceModeId);
        }
        this.viewCommands.afterApply(configTitleScreenIdsCommand);
    }

    @Override
    public void setCategoryName(String categoryName) {
        // Under AddToEndSingleStrategy a second setCategoryName leaves only the newer name in the
        // saved state, so a view attaching later shows just the latest name.
        SetCategoryNameCommand setCategoryNameCommand = new SetCategoryNameCommand(categoryName);
        this.viewCommands.beforeApply(setCategoryNameCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.setCategoryName(categoryName);
        }
        this.viewCommands.afterApply(setCategoryNameCommand);
    }

    @Override
    public void showLoading(boolean show) {
        // Its command passes SkipStrategy where most others pass AddToEndSingleStrategy. The showAlert and dismissAlert
        // commands do the same.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        // Because SkipStrategy keeps nothing, a loading flag set while no view is attached is
        // lost, and a view attaching afterwards starts without it.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.showLoading(show);
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        // The command holds the caller's list reference itself, with no copy made here, so changes
        // the caller makes to that list later also show when the command is replayed.
        SetCreativesCommand setCreativesCommand = new SetCreativesCommand(creatives);
        this.viewCommands.beforeApply(setCreativesCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.setCreatives(creatives);
        }
        this.viewCommands.afterApply(setCreativesCommand);
    }

    @Override
    public void showNothingFound(boolean nothingFound) {
        // Only the latest flag is kept for replay; calling with true and then false leaves false
        // for views that attach later.
        ShowNothingFoundCommand showNothingFoundCommand = new ShowNothingFoundCommand(nothingFound);
        this.viewCommands.beforeApply(showNothingFoundCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.showNothingFound(nothingFound);
        }
        this.viewCommands.afterApply(showNothingFoundCommand);
    }

    @Override
    public void removeCreative(CreativeQuery creative, int index, boolean needDestroy) {
        // Only the newest removal is kept for replay, so after two removals a view attaching later
        // receives only the second one.
        RemoveCreativeCommand removeCreativeCommand = new RemoveCreativeCommand(creative, index, needDestroy);
        this.viewCommands.beforeApply(removeCreativeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.removeCreative(creative, index, needDestroy);
        }
        this.viewCommands.afterApply(removeCreativeCommand);
    }

    @Override
    public void showAlert(String msg) {
        // An alert raised while no view is attached is not kept, so no later view shows msg.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(msg);
        this.viewCommands.beforeApply(showAlertCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.showAlert(msg);
        }
        this.viewCommands.afterApply(showAlertCommand);
    }

    @Override
    public void dismissAlert() {
        // As with showAlert, a dismiss made while no view is attached is dropped rather than
        // saved.
        DismissAlertCommand dismissAlertCommand = new DismissAlertCommand();
        this.viewCommands.beforeApply(dismissAlertCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.dismissAlert();
        }
        this.viewCommands.afterApply(dismissAlertCommand);
    }

    @Override
    public void changeStyle(boolean alter) {
        // The alter flag is replayed exactly as given, and only the last style change is kept for
        // a view that attaches later.
        ChangeStyleCommand changeStyleCommand = new ChangeStyleCommand(alter);
        this.viewCommands.beforeApply(changeStyleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.changeStyle(alter);
        }
        this.viewCommands.afterApply(changeStyleCommand);
    }

    @Override
    public void showAllProducts(List<ProductInfo> infoList) {
        // Its command is the only one that passes OneExecutionStateStrategy.
        ShowAllProductsCommand showAllProductsCommand = new ShowAllProductsCommand(infoList);
        // The product list stays in the saved state until a view has received it once and is then
        // removed. A view attaching after that gets no products from replay.
        this.viewCommands.beforeApply(showAllProductsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (CatalogView catalogView : this.views) {
            catalogView.showAllProducts(infoList);
        }
        this.viewCommands.afterApply(showAllProductsCommand);
    }

    /**
     * Each command class below stores its arguments in final fields. Its apply(view) repeats the
     * matching CatalogView call with them.
     */
    public class ConfigScreenCommand extends ViewCommand<CatalogView> {
        public final CatalogScreenSettings screenConfig;

        ConfigScreenCommand(CatalogScreenSettings screenConfig) {
            // The first argument is the tag Moxy records with the command; the second selects the
            // strategy that decides whether the command is kept.
            super("configScreen", AddToEndSingleStrategy.class);
            this.screenConfig = screenConfig;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.configScreen(this.screenConfig);
        }
    }

    public class ConfigTitleScreenCommand extends ViewCommand<CatalogView> {
        public final String categoryName;

        ConfigTitleScreenCommand(String categoryName) {
            super("configTitleScreen", AddToEndSingleStrategy.class);
            this.categoryName = categoryName;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.configTitleScreen(this.categoryName);
        }
    }

    public class ConfigTitleScreenIdsCommand extends ViewCommand<CatalogView> {
        public final int localityId;
        public final int serviceModeId;

        ConfigTitleScreenIdsCommand(int localityId, int serviceModeId) {
            // This command shares the tag configTitleScreen with ConfigTitleScreenCommand but is a
            // separate class carrying the two ids.
            super("configTitleScreen", AddToEndSingleStrategy.class);
            this.localityId = localityId;
            this.serviceModeId = serviceModeId;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.configTitleScreen(this.localityId, this.serviceModeId);
        }
    }

    public class SetCategoryNameCommand extends ViewCommand<CatalogView> {
        public final String categoryName;

        SetCategoryNameCommand(String categoryName) {
            super("setCategoryName", AddToEndSingleStrategy.class);
            this.categoryName = categoryName;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.setCategoryName(this.categoryName);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CatalogView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showLoading(this.show);
        }
    }

    public class SetCreativesCommand extends ViewCommand<CatalogView> {
        public final List<CreativeQuery> creatives;

        SetCreativesCommand(List<CreativeQuery> creatives) {
            super("setCreatives", AddToEndSingleStrategy.class);
            this.creatives = creatives;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.setCreatives(this.creatives);
        }
    }

    public class ShowNothingFoundCommand extends ViewCommand<CatalogView> {
        public final boolean nothingFound;

        ShowNothingFoundCommand(boolean nothingFound) {
            super("showNothingFound", AddToEndSingleStrategy.class);
            this.nothingFound = nothingFound;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showNothingFound(this.nothingFound);
        }
    }

    public class RemoveCreativeCommand extends ViewCommand<CatalogView> {
        public final CreativeQuery creative;
        /**
         * index and needDestroy travel with the creative, so a replay repeats the same removal,
         * for example the creative at index 2 with needDestroy true.
         */
        public final int index;
        public final boolean needDestroy;

        RemoveCreativeCommand(CreativeQuery creative, int index, boolean needDestroy) {
            super("removeCreative", AddToEndSingleStrategy.class);
            this.creative = creative;
            this.index = index;
            this.needDestroy = needDestroy;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.removeCreative(this.creative, this.index, this.needDestroy);
        }
    }

    public class ShowAlertCommand extends ViewCommand<CatalogView> {
        public final String msg;

        ShowAlertCommand(String msg) {
            super("showAlert", SkipStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showAlert(this.msg);
        }
    }

    /**
     * This is the only command without fields, since dismissAlert takes no arguments.
     */
    public class DismissAlertCommand extends ViewCommand<CatalogView> {
        DismissAlertCommand() {
            super("dismissAlert", SkipStrategy.class);
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.dismissAlert();
        }
    }

    public class ChangeStyleCommand extends ViewCommand<CatalogView> {
        public final boolean alter;

        ChangeStyleCommand(boolean alter) {
            super("changeStyle", AddToEndSingleStrategy.class);
            this.alter = alter;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.changeStyle(this.alter);
        }
    }

    public class ShowAllProductsCommand extends ViewCommand<CatalogView> {
        public final List<ProductInfo> infoList;

        ShowAllProductsCommand(List<ProductInfo> infoList) {
            super("showAllProducts", OneExecutionStateStrategy.class);
            this.infoList = infoList;
        }

        @Override
        public void apply(CatalogView catalogView) {
            // Replay hands back the list reference stored at the original call, so the view sees
            // that list's contents as they stand at replay time.
            catalogView.showAllProducts(this.infoList);
        }
    }
}
