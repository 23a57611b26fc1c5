/*
 * Moxy view state for SearchView2: each interface method wraps its arguments in a ViewCommand and
 * forwards the call to every attached view. The nested event classes are those commands, and each
 * keeps its arguments so that apply can replay them when Moxy restores a view. All of them use
 * OneExecutionStateStrategy except ShowLoadingEvent, which uses SkipStrategy. A loading change
 * made while no view is attached is therefore lost, while any other command stays queued and is
 * delivered once to the next view that attaches.
 */
package app.search2;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;


import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

/**
 * Implements SearchView2 itself, so a presenter calls it exactly like a view.
 */
public class SearchViewDispatcher extends MvpViewState<SearchView2> implements SearchView2 {

    @Override
    public void configScreenFromOffer() {
        // The event is built even when no view is attached, because the queued event is what a
        // later view receives.
        ConfigScreenFromOfferEvent event = new ConfigScreenFromOfferEvent();
        // The order below is the same in every method: viewCommands.beforeApply gets the event first, then hasNotView() is
        // checked, then every attached view is called.
        viewCommands.beforeApply(event);

        // When hasNotView() is true, the method returns before calling any view and before viewCommands.afterApply.
        if (hasNotView()) return;
        // views holds the views attached right now; with two attached, each gets the same call in
        // turn.
        for (SearchView2 view : views) {
            view.configScreenFromOffer();
        }

        // viewCommands.afterApply gets the event only after every attached view has been called.
        viewCommands.afterApply(event);
    }

    @Override
    public void showSearchHelpSection() {
        ShowSearchHelpSectionEvent event = new ShowSearchHelpSectionEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.showSearchHelpSection();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setProducts(List<ProductInfo> products) {
        // The event keeps this same list object rather than a copy, so a later replay shows the
        // list as it is at replay time.
        SetProductsEvent event = new SetProductsEvent(products);
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.setProducts(products);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showLoading(boolean show) {
        // Under SkipStrategy a call made while hasNotView() is true is not queued, so a view that
        // attaches later never gets it.
        ShowLoadingEvent event = new ShowLoadingEvent(show);
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        // As with setProducts, the event holds the caller's list itself.
        SetCreativesEvent event = new SetCreativesEvent(creatives);
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.setCreatives(creatives);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void removeCreative(CreativeQuery query, int index, boolean forced) {
        // The event stores forced in its field named flag; query and index are replayed exactly as
        // passed here.
        RemoveCreativeEvent event = new RemoveCreativeEvent(query, index, forced);
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.removeCreative(query, index, forced);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNothingFound() {
        ShowNothingFoundEvent event = new ShowNothingFoundEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.showNothingFound();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNothingFoundBarcode() {
        ShowNothingFoundBarcodeEvent event = new ShowNothingFoundBarcodeEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.showNothingFoundBarcode();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setQuery(String query) {
        // With no view attached, the query stays queued and reaches the next view that attaches
        // once, after which afterApply drops it.
        SetQueryEvent event = new SetQueryEvent(query);
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.setQuery(query);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void configScreenFromGroupProducts() {
        ConfigScreenFromGroupProductsEvent event = new ConfigScreenFromGroupProductsEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) return;
        for (SearchView2 view : views) {
            view.configScreenFromGroupProducts();
        }

        viewCommands.afterApply(event);
    }

    /**
     * Command for setQuery. Under OneExecutionStateStrategy it stays queued only until one apply
     * has run, so a view that reattaches afterwards does not see it again.
     */
    public class SetQueryEvent extends ViewCommand<SearchView2> {

        public final String query;

        SetQueryEvent(String query) {
            // The tag string is the name of the SearchView2 method this command replays.
            super("setQuery", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.setQuery(query);
        }
    }

    /**
     * Command for setProducts; it holds the list reference that was passed to the dispatcher.
     */
    public class SetProductsEvent extends ViewCommand<SearchView2> {

        public final List<ProductInfo> products;

        SetProductsEvent(List<ProductInfo> products) {
            super("setProducts", OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.setProducts(products);
        }
    }

    /**
     * Command for setCreatives; it holds the caller's list reference.
     */
    public class SetCreativesEvent extends ViewCommand<SearchView2> {

        public final List<CreativeQuery> creatives;

        SetCreativesEvent(List<CreativeQuery> creatives) {
            super("setCreatives", OneExecutionStateStrategy.class);
            this.creatives = creatives;
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.setCreatives(creatives);
        }
    }

    /**
     * Command for showLoading; its loading field holds the show argument.
     */
    public class ShowLoadingEvent extends ViewCommand<SearchView2> {

        public final boolean loading;

        ShowLoadingEvent(boolean loading) {
            // This is the only event here that passes SkipStrategy to its super constructor instead of OneExecutionStateStrategy.
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.showLoading(loading);
        }
    }

    /**
     * Command for removeCreative. flag carries the forced argument, so apply passes it back in the
     * third position.
     */
    public class RemoveCreativeEvent extends ViewCommand<SearchView2> {

        public final CreativeQuery query;
        public final int index;
        public final boolean flag;

        RemoveCreativeEvent(CreativeQuery query, int index, boolean flag) {
            super("removeCreative", OneExecutionStateStrategy.class);
            this.query = query;
            this.index = index;
            this.flag = flag;
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.removeCreative(query, index, flag);
        }
    }

    /**
     * None of the commands from here down take arguments, so each apply only calls the matching
     * no-argument view method.
     */
    public class ShowNothingFoundBarcodeEvent extends ViewCommand<SearchView2> {

        ShowNothingFoundBarcodeEvent() {
            super("showNothingFoundBarcode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.showNothingFoundBarcode();
        }
    }

    public class ConfigScreenFromGroupProductsEvent extends ViewCommand<SearchView2> {

        ConfigScreenFromGroupProductsEvent() {
            super("configScreenFromGroupProducts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.configScreenFromGroupProducts();
        }
    }

    public class ConfigScreenFromOfferEvent extends ViewCommand<SearchView2> {

        ConfigScreenFromOfferEvent() {
            super("configScreenFromOffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.configScreenFromOffer();
        }
    }

    public class ShowNothingFoundEvent extends ViewCommand<SearchView2> {

        ShowNothingFoundEvent() {
            super("showNothingFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.showNothingFound();
        }
    }

    /**
     * Last of the no-argument commands; it follows the same once-only queueing as the others.
     */
    public class ShowSearchHelpSectionEvent extends ViewCommand<SearchView2> {

        ShowSearchHelpSectionEvent() {
            super("showSearchHelpSection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 viewCommand) {
            viewCommand.showSearchHelpSection();
        }
    }
}
