package app.search2;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import mvp.a_2;
import mvp.b_2;

import bd.c_2;
import bd.e_2;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

/**
 * Each SearchView2 call is wrapped in an event object. The event keeps the call's arguments, and
 * its a method repeats the same call on a given view.
 */
public class SearchViewDispatcher extends a_2<SearchView2> implements SearchView2 {

    @Override
    public void configScreenFromOffer() {
        ConfigScreenFromOfferEvent event = new ConfigScreenFromOfferEvent();
        // The order below is the same in every method: a.b gets the event first, then Y() is
        // checked, then every view in b is called.
        a.b(event);

        // When Y() is true, the method returns before calling any view and before a.a.
        if (Y()) return;
        for (SearchView2 view : b) {
            view.configScreenFromOffer();
        }

        // a.a gets the event only after every view in b has been called.
        a.a(event);
    }

    @Override
    public void showSearchHelpSection() {
        ShowSearchHelpSectionEvent event = new ShowSearchHelpSectionEvent();
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.showSearchHelpSection();
        }

        a.a(event);
    }

    @Override
    public void setProducts(List<ProductInfo> products) {
        SetProductsEvent event = new SetProductsEvent(products);
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.setProducts(products);
        }

        a.a(event);
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingEvent event = new ShowLoadingEvent(show);
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.showLoading(show);
        }

        a.a(event);
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        SetCreativesEvent event = new SetCreativesEvent(creatives);
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.setCreatives(creatives);
        }

        a.a(event);
    }

    @Override
    public void removeCreative(CreativeQuery query, int index, boolean forced) {
        RemoveCreativeEvent event = new RemoveCreativeEvent(query, index, forced);
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.removeCreative(query, index, forced);
        }

        a.a(event);
    }

    @Override
    public void showNothingFound() {
        ShowNothingFoundEvent event = new ShowNothingFoundEvent();
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.showNothingFound();
        }

        a.a(event);
    }

    @Override
    public void showNothingFoundBarcode() {
        ShowNothingFoundBarcodeEvent event = new ShowNothingFoundBarcodeEvent();
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.showNothingFoundBarcode();
        }

        a.a(event);
    }

    @Override
    public void setQuery(String query) {
        SetQueryEvent event = new SetQueryEvent(query);
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.setQuery(query);
        }

        a.a(event);
    }

    @Override
    public void configScreenFromGroupProducts() {
        ConfigScreenFromGroupProductsEvent event = new ConfigScreenFromGroupProductsEvent();
        a.b(event);

        if (Y()) return;
        for (SearchView2 view : b) {
            view.configScreenFromGroupProducts();
        }

        a.a(event);
    }

    public class SetQueryEvent extends b_2<SearchView2> {

        public final String query;

        SetQueryEvent(String query) {
            // The string names the SearchView2 method that the event repeats. Keep the two
            // matching when either is renamed.
            super("setQuery", c_2.class);
            this.query = query;
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.setQuery(query);
        }
    }

    public class SetProductsEvent extends b_2<SearchView2> {

        /**
         * Only the list reference is stored, so later changes to the caller's list are seen when a
         * runs.
         */
        public final List<ProductInfo> products;

        SetProductsEvent(List<ProductInfo> products) {
            super("setProducts", c_2.class);
            this.products = products;
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.setProducts(products);
        }
    }

    public class SetCreativesEvent extends b_2<SearchView2> {

        public final List<CreativeQuery> creatives;

        SetCreativesEvent(List<CreativeQuery> creatives) {
            super("setCreatives", c_2.class);
            this.creatives = creatives;
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.setCreatives(creatives);
        }
    }

    public class ShowLoadingEvent extends b_2<SearchView2> {

        public final boolean loading;

        ShowLoadingEvent(boolean loading) {
            // This is the only event here that passes e_2 to its super constructor instead of c_2.
            super("showLoading", e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.showLoading(loading);
        }
    }

    public class RemoveCreativeEvent extends b_2<SearchView2> {

        public final CreativeQuery query;
        public final int index;
        /**
         * flag holds the forced argument of removeCreative.
         */
        public final boolean flag;

        RemoveCreativeEvent(CreativeQuery query, int index, boolean flag) {
            super("removeCreative", c_2.class);
            this.query = query;
            this.index = index;
            this.flag = flag;
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.removeCreative(query, index, flag);
        }
    }

    public class ShowNothingFoundBarcodeEvent extends b_2<SearchView2> {

        ShowNothingFoundBarcodeEvent() {
            super("showNothingFoundBarcode", c_2.class);
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.showNothingFoundBarcode();
        }
    }

    public class ConfigScreenFromGroupProductsEvent extends b_2<SearchView2> {

        ConfigScreenFromGroupProductsEvent() {
            super("configScreenFromGroupProducts", c_2.class);
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.configScreenFromGroupProducts();
        }
    }

    public class ConfigScreenFromOfferEvent extends b_2<SearchView2> {

        ConfigScreenFromOfferEvent() {
            super("configScreenFromOffer", c_2.class);
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.configScreenFromOffer();
        }
    }

    public class ShowNothingFoundEvent extends b_2<SearchView2> {

        ShowNothingFoundEvent() {
            super("showNothingFound", c_2.class);
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.showNothingFound();
        }
    }

    public class ShowSearchHelpSectionEvent extends b_2<SearchView2> {

        ShowSearchHelpSectionEvent() {
            super("showSearchHelpSection", c_2.class);
        }

        @Override
        public void a(SearchView2 viewCommand) {
            viewCommand.showSearchHelpSection();
        }
    }
}
