/*
 * Moxy view-state proxy for HomeView. Each method wraps its arguments in a nested command, hands
 * it to the viewCommands queue and calls every attached view directly. It returns early when none
 * is attached, so the command waits for replay through apply. The strategy class given to each
 * command decides what survives in the queue: AddToEndStrategy keeps every call,
 * AddToEndSingleStrategy keeps only the newest of its type, SingleStateStrategy empties the queue
 * before adding, and OneExecutionStateStrategy removes a command after it runs once. Command
 * classes come first, then one forwarding method per HomeView method.
 */
package app.home;

import androidx.media3.exoplayer.ExoPlayer;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import app.dto.AdResponse;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

// Queues each view call as a command and forwards it to every attached view.
public class HomeViewState extends MvpViewState<HomeView> implements HomeView {
    /**
     * Example: showLoading(true) and then showLoading(false) with no view attached leave a single
     * command holding false, so a view attaching afterwards is only told false.
     */
    public class ShowLoadingCommand extends ViewCommand<HomeView> {
        public final boolean loading;
        ShowLoadingCommand(boolean loading) {
            // AddToEndSingleStrategy here and AddToEndStrategy elsewhere are different strategy classes
            // handed to the queue, so swapping one for the other may change how the queue treats
            // the command.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(HomeView view) {
            view.showLoading(loading);
        }
    }

    public class ShowLastBuyProductsCommand extends ViewCommand<HomeView> {
        /**
         * The presenter's list object itself, not a copy; edits to that list after the call are
         * what a later replay shows.
         */
        public final List<ProductInfo> products;
        ShowLastBuyProductsCommand(List<ProductInfo> products) {
            // Each call appends: two lists sent before a view attaches are replayed in order, so
            // the view ends with the second.
            super("showLastBuyProducts", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(HomeView view) {
            view.showLastBuyProducts(products);
        }
    }

    public class ShowSpecialOffersCommand extends ViewCommand<HomeView> {
        public final List<ProductInfo> products;
        ShowSpecialOffersCommand(List<ProductInfo> products) {
            // Same append behaviour as the last-bought list; nothing here deduplicates repeated
            // calls with equal lists.
            super("showSpecialOffers", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(HomeView view) {
            view.showSpecialOffers(products);
        }
    }

    public class ShowAprilOffersCommand extends ViewCommand<HomeView> {
        public final List<ProductInfo> products;
        ShowAprilOffersCommand(List<ProductInfo> products) {
            // Appended like the other product lists, so its entries interleave with theirs in the
            // order the presenter issued the calls.
            super("showAprilOffers", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(HomeView view) {
            view.showAprilOffers(products);
        }
    }

    public class ShowWatchedProductsCommand extends ViewCommand<HomeView> {
        public final List<ProductInfo> products;
        ShowWatchedProductsCommand(List<ProductInfo> products) {
            // The class name drops "You", but the tag passed here is the HomeView method name
            // showYouWatchedProducts.
            super("showYouWatchedProducts", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(HomeView view) {
            view.showYouWatchedProducts(products);
        }
    }

    public class ShowOffersCommand extends ViewCommand<HomeView> {
        public final List<BaseOffer> offers;
        ShowOffersCommand(List<BaseOffer> offers) {
            // Offers, brands, bottom offers and icons all use AddToEndStrategy, so every such call
            // is kept and replayed in issue order.
            super("showOffers", AddToEndStrategy.class);
            this.offers = offers;
        }

        @Override
        public void apply(HomeView view) {
            view.showOffers(offers);
        }
    }

    public class ShowBrandsCommand extends ViewCommand<HomeView> {
        public final List<BaseOffer> brands;
        ShowBrandsCommand(List<BaseOffer> brands) {
            // A late view receives every queued showBrands list, oldest first, unless a
            // SingleStateStrategy command has cleared the queue since.
            super("showBrands", AddToEndStrategy.class);
            this.brands = brands;
        }

        @Override
        public void apply(HomeView view) {
            view.showBrands(brands);
        }
    }

    /**
     * Unlike the other list commands, this one uses AddToEndSingleStrategy.
     */
    public class SetCreativesCommand extends ViewCommand<HomeView> {
        /**
         * Replay keeps only the newest list: setCreatives(a) then setCreatives(b) leaves one
         * command holding b.
         */
        public final List<CreativeQuery> creatives;
        SetCreativesCommand(List<CreativeQuery> creatives) {
            super("setCreatives", AddToEndSingleStrategy.class);
            this.creatives = creatives;
        }

        @Override
        public void apply(HomeView view) {
            view.setCreatives(creatives);
        }
    }

    public class ShowOffersBottomCommand extends ViewCommand<HomeView> {
        public final List<BaseOffer> offers;
        ShowOffersBottomCommand(List<BaseOffer> offers) {
            // The field is named offers while the HomeView parameter is offersBottom; both carry
            // the same list.
            super("showOffersBottom", AddToEndStrategy.class);
            this.offers = offers;
        }

        @Override
        public void apply(HomeView view) {
            view.showOffersBottom(offers);
        }
    }

    public class SetCurrentCityCommand extends ViewCommand<HomeView> {
        public final String city;
        SetCurrentCityCommand(String city) {
            // Each city change is queued: setting two cities before a view attaches replays both,
            // the second applied last.
            super("setCurrentCity", AddToEndStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(HomeView view) {
            view.setCurrentCity(city);
        }
    }

    public class ShowContentScreenCommand extends ViewCommand<HomeView> {
        ShowContentScreenCommand() {
            // No payload and AddToEndStrategy, so each call adds an entry and a late view runs
            // showContentScreen once per call.
            super("showContentScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(HomeView view) {
            view.showContentScreen();
        }
    }

    public class ShowUnfinishedOrdersCommand extends ViewCommand<HomeView> {
        public final List<OrderInfo> orders;
        ShowUnfinishedOrdersCommand(List<OrderInfo> orders) {
            // SingleStateStrategy empties the queue before adding this command: after
            // showLoading(true), showOffers(x), showUnfinishedOrders(o), a view attaching later
            // replays only showUnfinishedOrders(o); calls made afterwards queue behind it again.
            super("showUnfinishedOrders", SingleStateStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(HomeView view) {
            view.showUnfinishedOrders(orders);
        }
    }

    public class ShowIconsCommand extends ViewCommand<HomeView> {
        public final List<BaseOffer> offers;
        ShowIconsCommand(List<BaseOffer> offers) {
            super("showIcons", AddToEndStrategy.class);
            this.offers = offers;
        }

        @Override
        public void apply(HomeView view) {
            view.showIcons(offers);
        }
    }

    public class ShowBlockPriceInformationCommand extends ViewCommand<HomeView> {
        public final boolean visible;
        ShowBlockPriceInformationCommand(boolean visible) {
            // Only the newest visibility survives: true then false replays just false to a late
            // view.
            super("showBlockPriceInformation", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HomeView view) {
            view.showBlockPriceInformation(visible);
        }
    }

    /**
     * Both navigation commands use AddToEndSingleStrategy, the same as loading and the price block.
     */
    public class GoToBasketCommand extends ViewCommand<HomeView> {
        GoToBasketCommand() {
            // The command stays queued after it runs, so each view that attaches later is sent
            // goToBasket again; repeated calls still leave one entry.
            super("goToBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView view) {
            view.goToBasket();
        }
    }

    public class GoToMainCommand extends ViewCommand<HomeView> {
        GoToMainCommand() {
            // goToBasket and goToMain are different command types, so both can sit in the queue,
            // ordered by when each was last issued.
            super("goToMain", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView view) {
            view.goToMain();
        }
    }

    public class ShowRefreshProgressCommand extends ViewCommand<HomeView> {
        public final boolean refreshing;
        ShowRefreshProgressCommand(boolean refreshing) {
            // Unlike showLoading this uses AddToEndStrategy, so on/off calls pile up: true, false,
            // true queues three commands and replays all three.
            super("showRefreshProgress", AddToEndStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(HomeView view) {
            view.showRefreshProgress(refreshing);
        }
    }


    public class ShowInaccessibleProductsExcludedCommand extends ViewCommand<HomeView> {
        ShowInaccessibleProductsExcludedCommand() {
            // Keeps one entry however often it is called, and the entry is not removed after
            // running, so later views receive it too.
            super("showInaccessibleProductsExcluded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView view) {
            view.showInaccessibleProductsExcluded();
        }
    }

    public class UpdateNotificationsIconCommand extends ViewCommand<HomeView> {
        /**
         * Holds the boolean that HomeView names isEnabled; the command passes it to
         * updateNotificationsIcon unchanged.
         */
        public final boolean visible;
        UpdateNotificationsIconCommand(boolean visible) {
            super("updateNotificationsIcon", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HomeView view) {
            view.updateNotificationsIcon(visible);
        }
    }

    /**
     * The three bottom-ad commands are the only ones on OneExecutionStateStrategy.
     */
    public class ShowBottomVideoAdvertCommand extends ViewCommand<HomeView> {
        public final AdResponse ad;
        /**
         * The ExoPlayer is held by reference for as long as the command sits in the queue.
         */
        public final ExoPlayer player;
        ShowBottomVideoAdvertCommand(AdResponse ad, ExoPlayer player) {
            // afterApply removes this command: with a view attached it runs once and is never
            // replayed; with none attached the early return skips afterApply, so it stays queued,
            // runs on the next attach and is removed then.
            super("showBottomVideoAdvert", OneExecutionStateStrategy.class);
            this.ad = ad;
            this.player = player;
        }

        @Override
        public void apply(HomeView view) {
            view.showBottomVideoAdvert(ad, player);
        }
    }

    public class ShowBottomGifAdvertCommand extends ViewCommand<HomeView> {
        public final AdResponse ad;
        ShowBottomGifAdvertCommand(AdResponse ad) {
            // Like the video command it is one-shot and replaces nothing, so several queued
            // adverts of any kind all run on the next attach.
            super("showBottomGifAdvert", OneExecutionStateStrategy.class);
            this.ad = ad;
        }

        @Override
        public void apply(HomeView view) {
            view.showBottomGifAdvert(ad);
        }
    }

    public class ShowBottomImageAdvertCommand extends ViewCommand<HomeView> {
        public final AdResponse ad;
        ShowBottomImageAdvertCommand(AdResponse ad) {
            super("showBottomImageAdvert", OneExecutionStateStrategy.class);
            this.ad = ad;
        }

        @Override
        public void apply(HomeView view) {
            view.showBottomImageAdvert(ad);
        }
    }

    @Override
    public void showLoading(boolean b) {
        ShowLoadingCommand command = new ShowLoadingCommand(b);
        // beforeApply precedes the view check so the call is recorded even with no view; for
        // AddToEndSingleStrategy this is where an older ShowLoadingCommand is dropped.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is what keeps the one-execution advert commands
        // queued until a view attaches.
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showLoading(b);
        }
        // afterApply only changes the queue for the three advert commands, which it removes; the
        // other strategies used here leave their commands queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showContentScreen() {
        ShowContentScreenCommand command = new ShowContentScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showContentScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomVideoAdvert(AdResponse ad, ExoPlayer player) {
        ShowBottomVideoAdvertCommand command = new ShowBottomVideoAdvertCommand(ad, player);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            // Every attached view is handed the same ExoPlayer instance.
            view.showBottomVideoAdvert(ad, player);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomGifAdvert(AdResponse ad) {
        ShowBottomGifAdvertCommand command = new ShowBottomGifAdvertCommand(ad);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showBottomGifAdvert(ad);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomImageAdvert(AdResponse ad) {
        // Created per call, so an image advert queued while no view is attached is shown once on
        // attach and then discarded.
        ShowBottomImageAdvertCommand command = new ShowBottomImageAdvertCommand(ad);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showBottomImageAdvert(ad);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showIcons(List<BaseOffer> offers) {
        ShowIconsCommand command = new ShowIconsCommand(offers);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showIcons(offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLastBuyProducts(List<ProductInfo> products) {
        ShowLastBuyProductsCommand command = new ShowLastBuyProductsCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showLastBuyProducts(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSpecialOffers(List<ProductInfo> products) {
        ShowSpecialOffersCommand command = new ShowSpecialOffersCommand(products);
        viewCommands.beforeApply(command);
        // With no view attached, the products list is kept only inside the queued command until
        // replay.
        if (hasNotView()) return;

        for (HomeView view : views) {

            view.showSpecialOffers(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAprilOffers(List<ProductInfo> products) {
        ShowAprilOffersCommand command = new ShowAprilOffersCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {

            view.showAprilOffers(products);
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void showYouWatchedProducts(List<ProductInfo> products) {
        ShowWatchedProductsCommand command = new ShowWatchedProductsCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showYouWatchedProducts(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOffers(List<BaseOffer> offers) {
        ShowOffersCommand command = new ShowOffersCommand(offers);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showOffers(offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBrands(List<BaseOffer> brands) {
        ShowBrandsCommand command = new ShowBrandsCommand(brands);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showBrands(brands);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        SetCreativesCommand command = new SetCreativesCommand(creatives);
        // Replaces any queued SetCreativesCommand before the view check, so only the newest list
        // is kept for replay even with no view.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.setCreatives(creatives);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUnfinishedOrders(List<OrderInfo> orders) {
        ShowUnfinishedOrdersCommand command = new ShowUnfinishedOrdersCommand(orders);
        viewCommands.beforeApply(command);
        // By this point beforeApply has already emptied the queue, so it is cleared even when no
        // view is attached.
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showUnfinishedOrders(orders);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCurrentCity(String city) {
        SetCurrentCityCommand command = new SetCurrentCityCommand(city);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            // The city string goes to each attached view and also stays in the queue alongside
            // earlier city commands.
            view.setCurrentCity(city);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRefreshProgress(boolean refreshing) {
        ShowRefreshProgressCommand command = new ShowRefreshProgressCommand(refreshing);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            // Attached views get each refresh toggle immediately, while the queue keeps every
            // toggle for later views.
            view.showRefreshProgress(refreshing);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInaccessibleProductsExcluded() {
        ShowInaccessibleProductsExcludedCommand command = new ShowInaccessibleProductsExcludedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showInaccessibleProductsExcluded();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOffersBottom(List<BaseOffer> offersBottom) {
        ShowOffersBottomCommand command = new ShowOffersBottomCommand(offersBottom);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showOffersBottom(offersBottom);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBlockPriceInformation(boolean visible) {
        ShowBlockPriceInformationCommand command = new ShowBlockPriceInformationCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.showBlockPriceInformation(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goToBasket() {
        GoToBasketCommand command = new GoToBasketCommand();
        viewCommands.beforeApply(command);
        // With no view attached the navigation is not lost: the queued GoToBasketCommand performs
        // it when a view attaches.
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.goToBasket();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goToMain() {
        GoToMainCommand command = new GoToMainCommand();
        viewCommands.beforeApply(command);
        // Same path as goToBasket; a queued goToMain also replays on each later attach.
        if (hasNotView()) return;

        for (HomeView view : views) {
            view.goToMain();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateNotificationsIcon(boolean visible) {
        UpdateNotificationsIconCommand command = new UpdateNotificationsIconCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (HomeView view : views) {
            // Each attached view gets the value, which the command also keeps for replay.
            view.updateNotificationsIcon(visible);
        }
        viewCommands.afterApply(command);
    }

}
