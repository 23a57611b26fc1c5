/*
 * Moxy view state for CreativeView2 that records each view call as a command and forwards it to
 * the views currently attached. Each interface method builds a command holding its arguments and
 * hands it to viewCommands.beforeApply. If views are attached, it then calls the same method on
 * each of them before afterApply. All four commands use AddToEndSingleStrategy, so the queued
 * history keeps only the latest command of each kind. That history is what Moxy replays when a
 * view attaches later.
 */
package app.ads;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.renrevia.sklad.data.entity.CategoryInfo;

import java.util.Iterator;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

/**
 * Implements CreativeView2 by fanning each call out. The arguments are wrapped in a command and
 * passed to viewCommands.beforeApply. Unless hasNotView() is true, every attached view then gets the call directly, and the command
 * is passed to viewCommands.afterApply.
 */
public class CreativeViewDispatcher extends MvpViewState<CreativeView2> implements CreativeView2 {
    @Override
    public void showCategories(List<CategoryInfo> categories) {
        // The command keeps the categories list by reference, so a later replay shows whatever the
        // list holds at that time.
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);
        // viewCommands.beforeApply receives the command even when hasNotView() is true and no view is called.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            // Attached views are called directly in iteration order; the raw Iterator yields
            // Object, hence the cast to CreativeView2.
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CreativeView2 view = (CreativeView2)iterator.next();
                view.showCategories(categories);
            }

            // afterApply is reached only on the branch where views were called; with no views, the
            // command stays queued through beforeApply alone.
            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading(boolean show) {
        // Because of AddToEndSingleStrategy, a reattached view is replayed only the last loading
        // state: calling true and then false leaves just false queued.
        CreativeViewDispatcher.ShowLoadingCommand command = new CreativeViewDispatcher.ShowLoadingCommand(show);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CreativeView2 view = (CreativeView2)iterator.next();
                view.showLoading(show);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        // A new setCreatives call replaces the queued one, so a replay restores only the most
        // recent list.
        CreativeViewDispatcher.SetCreativesCommand command = new CreativeViewDispatcher.SetCreativesCommand(creatives);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CreativeView2 view = (CreativeView2)iterator.next();
                view.setCreatives(creatives);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void removeCreative(CreativeQuery creative, int position, boolean isEnded) {
        // The position and isEnded are captured with the creative so a replay passes the same
        // three values; only the latest removeCreative stays queued.
        CreativeViewDispatcher.RemoveCreativeCommand command = new CreativeViewDispatcher.RemoveCreativeCommand(creative,position,isEnded);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CreativeView2 view = (CreativeView2)iterator.next();
                view.removeCreative(creative,position,isEnded);
            }

            this.viewCommands.afterApply(command);
        }
    }
    /**
     * Commands keep their arguments in final fields so that apply(...) repeats the same call on
     * whichever view it is given.
     */
    public class ShowCategoriesCommand extends ViewCommand<CreativeView2> {

        public final List<CategoryInfo> categories;

        ShowCategoriesCommand(List<CategoryInfo> categories) {
            // The first argument is the command tag; the strategy class decides how this command
            // is merged into the queued history.
            super("showCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CreativeView2 mvpView) {
            mvpView.showCategories(categories);
        }

    }
    public class ShowLoadingCommand extends ViewCommand<CreativeView2> {

        public final boolean isLoading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = loading;
        }

        @Override
        public void apply(CreativeView2 mvpView) {
            mvpView.showLoading(isLoading);
        }

    }
    public class SetCreativesCommand extends ViewCommand<CreativeView2> {

        public final List<CreativeQuery> creatives;

        SetCreativesCommand(List<CreativeQuery> creatives) {
            super("setCreatives", AddToEndSingleStrategy.class);
            this.creatives = creatives;
        }

        @Override
        public void apply(CreativeView2 mvpView) {
            mvpView.setCreatives(creatives);
        }

    }
    public class RemoveCreativeCommand extends ViewCommand<CreativeView2> {

        public final CreativeQuery query;
        public final int position;
        public final boolean isEnd;

        /**
         * The third argument, named silent here, is stored as isEnd and handed back unchanged as
         * removeCreative's third argument.
         */
        RemoveCreativeCommand(CreativeQuery query, int position, boolean silent) {
            super("removeCreative", AddToEndSingleStrategy.class);
            this.query = query;
            this.position = position;
            this.isEnd = silent;
        }

        @Override
        public void apply(CreativeView2 mvpView) {
            mvpView.removeCreative(query,position,isEnd);
        }

    }

}
