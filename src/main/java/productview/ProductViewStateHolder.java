/*
 * Buffers every ProductView call as a Moxy ViewCommand, so a screen that is detached or recreated
 * still receives what the presenter sent. Each override builds a command holding its arguments and
 * passes it to viewCommands.beforeApply. It returns early when hasNotView is true, leaving the
 * command queued; otherwise it calls the method on each attached view and then passes the command
 * to afterApply. The strategy class given to each command's constructor decides replay:
 * AddToEndStrategy keeps every call, AddToEndSingleStrategy keeps only the newest of its kind, and
 * OneExecutionStateStrategy drops the command once afterApply runs.
 */
package productview;

import android.os.Bundle;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ReplacementsTitle;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import java.util.List;

import app.dto.ItemState;
import app.dto.SectionInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * ProductView that records each call as a command. Every method follows the same steps. It queues
 * the command first, then delivers the call directly to all attached views, then hands the command
 * back to the queue's remove. When no view is attached, the command stays queued and MvpViewState
 * replays it on the next attach.
 */
public class ProductViewStateHolder extends MvpViewState<ProductView> implements ProductView {
    @Override
    public void setPromoButtonState(ItemState promoButtonState) {
        SetPromoButtonStateCommand setPromoButtonStateCommand = new SetPromoButtonStateCommand(promoButtonState);

        // beforeApply comes before the view check so the call is captured even when nothing is
        // attached; under OneExecutionStateStrategy the command then waits for the next attach.
        viewCommands.beforeApply(setPromoButtonStateCommand);

        // hasNotView is true when views is null or empty; returning here skips afterApply, so even
        // one-shot commands remain queued.
        if (hasNotView())
            return;

        // Every view in views gets the call directly; the queued command is not applied here and
        // only serves replay.
        for (ProductView view : views)
            view.setPromoButtonState(promoButtonState);

        // afterApply removes this one-shot command, so a view recreated later does not get the
        // promo button state again; only a new setPromoButtonState call updates it.
        viewCommands.afterApply(setPromoButtonStateCommand);
    }

    /**
     * Captures the button state for a single delivery, either immediately or on the first attach
     * after a call made while detached.
     */
    public class SetPromoButtonStateCommand extends ViewCommand<ProductView>{
        public final ItemState state;

        SetPromoButtonStateCommand(ItemState state) {
            super("setPromoButtonState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ProductView view) {
            view.setPromoButtonState(state);
        }
    }


    @Override
    public void selectTermPrice(ProductTermPriceDto termPriceDto) {
        SelectTermPriceCommand selectTermPriceCommand = new SelectTermPriceCommand(termPriceDto);

        viewCommands.beforeApply(selectTermPriceCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.selectTermPrice(termPriceDto);

        viewCommands.afterApply(selectTermPriceCommand);
    }

    /**
     * One-shot like the promo button: once delivered, the selected term price is not replayed to a
     * later view, so that view shows only what a new selectTermPrice call sends.
     */
    public class SelectTermPriceCommand extends ViewCommand<ProductView>{
        public final ProductTermPriceDto termPrice;

        SelectTermPriceCommand(ProductTermPriceDto termPriceDto) {
            super("selectTermPrice", OneExecutionStateStrategy.class);
            this.termPrice = termPriceDto;
        }

        @Override
        public void apply(ProductView view) {
            view.selectTermPrice(termPrice);
        }
    }


    @Override
    public void showRelatedProducts(List<ProductInfo> products, ReplacementsTitle title) {
        ShowRelatedProductsCommand showRelatedProductsCommand = new ShowRelatedProductsCommand(products, title);

        viewCommands.beforeApply(showRelatedProductsCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showRelatedProducts(products, title);

        viewCommands.afterApply(showRelatedProductsCommand);
    }

    /**
     * AddToEndStrategy appends every call, so three showRelatedProducts calls made while detached
     * replay all three in order, and the view ends with the last one.
     */
    public class ShowRelatedProductsCommand extends ViewCommand<ProductView> {
        public final List<ProductInfo> products;
        public final ReplacementsTitle title;

        ShowRelatedProductsCommand(List<ProductInfo> products, ReplacementsTitle title) {
            super("showRelatedProducts", AddToEndStrategy.class);
            this.products = products;
            this.title = title;
        }

        @Override
        public void apply(ProductView view) {
            view.showRelatedProducts(products, title);
        }
    }


    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();

        viewCommands.beforeApply(scrollToTopCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.scrollToTop();

        viewCommands.afterApply(scrollToTopCommand);
    }

    /**
     * Carries no data; as a one-shot command, a scroll requested while detached happens once on
     * the next attach and is not repeated on later ones.
     */
    public class ScrollToTopCommand extends ViewCommand<ProductView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.scrollToTop();
        }
    }


    @Override
    public void showLoading(boolean isShow) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isShow);

        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showLoading(isShow);

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * AddToEndSingleStrategy replaces any earlier ShowLoadingCommand, so showLoading(true) then
     * showLoading(false) while detached replays only false, and that flag is restored on every
     * reattach.
     */
    public class ShowLoadingCommand extends ViewCommand<ProductView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProductView view) {
            view.showLoading(loading);
        }
    }


    @Override
    public void showAnalogProducts(List<ProductInfo> products) {
        ShowAnalogProductsCommand showAnalogProductsCommand = new ShowAnalogProductsCommand(products);

        viewCommands.beforeApply(showAnalogProductsCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showAnalogProducts(products);

        viewCommands.afterApply(showAnalogProductsCommand);
    }

    /**
     * Appended like the related products command, so each list sent here is replayed in order to a
     * new view rather than just the latest.
     */
    public class ShowAnalogProductsCommand extends ViewCommand<ProductView> {
        public final List<ProductInfo> products;

        ShowAnalogProductsCommand(List<ProductInfo> products) {
            super("showAnalogProducts", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(ProductView view) {
            view.showAnalogProducts(products);
        }
    }


    @Override
    public void setProductInfo(ProductFullInfo response) {
        SetProductInfoCommand setProductInfoCommand = new SetProductInfoCommand(response);

        viewCommands.beforeApply(setProductInfoCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.setProductInfo(response);

        viewCommands.afterApply(setProductInfoCommand);
    }

    /**
     * Every full product payload is kept and replayed in order; after three setProductInfo calls,
     * a recreated view receives all three, ending with the newest.
     */
    public class SetProductInfoCommand extends ViewCommand<ProductView> {
        public final ProductFullInfo info;

        SetProductInfoCommand(ProductFullInfo info) {
            super("setProductInfo", AddToEndStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(ProductView view) {
            view.setProductInfo(info);
        }
    }

    @Override
    public void showBlockPriceInformation(boolean show) {
        ShowBlockPriceInformationCommand showBlockPriceInformationCommand = new ShowBlockPriceInformationCommand(show);

        viewCommands.beforeApply(showBlockPriceInformationCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showBlockPriceInformation(show);

        viewCommands.afterApply(showBlockPriceInformationCommand);
    }

    /**
     * Kept with AddToEndStrategy, so a true-then-false sequence replays both toggles in that order
     * and the block ends hidden, matching the last call.
     */
    public class ShowBlockPriceInformationCommand extends ViewCommand<ProductView> {
        public final boolean show;

        ShowBlockPriceInformationCommand(boolean show) {
            super("showBlockPriceInformation", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProductView view) {
            view.showBlockPriceInformation(show);
        }
    }

    @Override
    public void showPromoSet(SectionInfo promoSet) {
        ShowPromoSetCommand showPromoSetCommand = new ShowPromoSetCommand(promoSet);

        viewCommands.beforeApply(showPromoSetCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showPromoSet(promoSet);

        viewCommands.afterApply(showPromoSetCommand);
    }

    /**
     * Each promo set section is appended and replayed in call order, so a new view receives every
     * section sent so far.
     */
    public class ShowPromoSetCommand extends ViewCommand<ProductView> {
        public final SectionInfo promoSet;

        ShowPromoSetCommand(SectionInfo promoSet) {
            super("showPromoSet", AddToEndStrategy.class);
            this.promoSet = promoSet;
        }

        @Override
        public void apply(ProductView view) {
            view.showPromoSet(promoSet);
        }
    }


    @Override
    public void goToAuth() {
        GoToAuthCommand goToAuthCommand = new GoToAuthCommand();

        viewCommands.beforeApply(goToAuthCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.goToAuth();

        viewCommands.afterApply(goToAuthCommand);
    }

    /**
     * Navigation to auth is one-shot: it runs once, on delivery or on the first attach after a
     * call made while detached, so returning to the screen does not reopen auth.
     */
    public class GoToAuthCommand extends ViewCommand<ProductView> {
        GoToAuthCommand() {
            super("goToAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.goToAuth();
        }
    }


    @Override
    public void showTermPrices(List<ProductTermPriceDto> termPrices) {
        ShowTermPricesCommand showTermPricesCommand = new ShowTermPricesCommand(termPrices);

        viewCommands.beforeApply(showTermPricesCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.showTermPrices(termPrices);

        viewCommands.afterApply(showTermPricesCommand);
    }

    /**
     * Uses OneExecutionStateStrategy as well, so the term price list reaches one view, and a
     * recreated view gets it only if showTermPrices is called again.
     */
    public class ShowTermPricesCommand extends ViewCommand<ProductView> {
        public final List<ProductTermPriceDto> prices;

        ShowTermPricesCommand(List<ProductTermPriceDto> prices) {
            super("showTermPrices", OneExecutionStateStrategy.class);
            this.prices = prices;
        }

        @Override
        public void apply(ProductView view) {
            view.showTermPrices(prices);
        }
    }


    @Override
    public void shareProduct(String sharedText) {
        ShareProductCommand shareProductCommand = new ShareProductCommand(sharedText);

        viewCommands.beforeApply(shareProductCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.shareProduct(sharedText);

        viewCommands.afterApply(shareProductCommand);
    }

    /**
     * Share text is delivered once; keeping it queued after delivery would reopen sharing each
     * time the screen is reattached.
     */
    public class ShareProductCommand extends ViewCommand<ProductView> {
        public final String text;

        ShareProductCommand(String text) {
            super("shareProduct", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProductView view) {
            view.shareProduct(text);
        }
    }


    @Override
    public void startMediaFullScreen(Bundle bundle) {
        StartMediaFullScreenCommand startMediaFullScreenCommand = new StartMediaFullScreenCommand(bundle);

        viewCommands.beforeApply(startMediaFullScreenCommand);

        if (hasNotView())
            return;

        for (ProductView view : views)
            view.startMediaFullScreen(bundle);

        viewCommands.afterApply(startMediaFullScreenCommand);
    }

    /**
     * Holds the Bundle reference handed to startMediaFullScreen, not a copy; as a one-shot
     * command, fullscreen opens once per call.
     */
    public class StartMediaFullScreenCommand extends ViewCommand<ProductView> {
        public final Bundle bundle;

        StartMediaFullScreenCommand(Bundle bundle) {
            super("startMediaFullScreen", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(ProductView view) {
            view.startMediaFullScreen(bundle);
        }
    }
}
