package productview;

import android.os.Bundle;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ReplacementsTitle;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import java.util.List;

import app.dto.ItemState;
import app.dto.SectionInfo;
import mvp.BaseViewState;
import mvp.ViewCommand;
import strategy.AddToEndStrategy;
import strategy.AddToEndStrategy2;
import strategy.OneExecutionStrategy;

/**
 * ProductView that records each call as a command. Every method follows the same steps. It queues
 * the command first, then delivers the call directly to all attached views, then hands the command
 * back to the queue's remove. When no view is attached, the command stays queued and BaseViewState
 * replays it on the next attach.
 */
public class ProductViewStateHolder extends BaseViewState<ProductView> implements ProductView {
    @Override
    public void setPromoButtonState(ItemState promoButtonState) {
        SetPromoButtonStateCommand setPromoButtonStateCommand = new SetPromoButtonStateCommand(promoButtonState);

        // This has to run before the attached-views check. On the early return below, the queued
        // command is the only record of the call.
        commandQueue.add(setPromoButtonStateCommand);

        // This is true between detachView and the next attachView. It is false during attachView's
        // replay, because the view joins attachedViews before replay starts.
        if (hasNoAttachedViews())
            return;

        // Each attached view gets the call in turn. The queue entry is handed back once, after all
        // of them.
        for (ProductView view : attachedViews)
            view.setPromoButtonState(promoButtonState);

        // This is skipped on the early return, which keeps the command for replay. Removal goes
        // through the command's strategy, and the strategy decides what actually leaves the queue.
        commandQueue.remove(setPromoButtonStateCommand);
    }

    /**
     * Queued form of setPromoButtonState. It keeps the state object it was given, not a copy.
     */
    public class SetPromoButtonStateCommand extends ViewCommand<ProductView>{
        public final ItemState state;

        SetPromoButtonStateCommand(ItemState state) {
            super("setPromoButtonState", OneExecutionStrategy.class);
            this.state = state;
        }

        @Override
        public void execute(ProductView view) {
            view.setPromoButtonState(state);
        }
    }


    @Override
    public void selectTermPrice(ProductTermPriceDto termPriceDto) {
        SelectTermPriceCommand selectTermPriceCommand = new SelectTermPriceCommand(termPriceDto);

        commandQueue.add(selectTermPriceCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.selectTermPrice(termPriceDto);

        commandQueue.remove(selectTermPriceCommand);
    }

    public class SelectTermPriceCommand extends ViewCommand<ProductView>{
        public final ProductTermPriceDto termPrice;

        SelectTermPriceCommand(ProductTermPriceDto termPriceDto) {
            super("selectTermPrice", OneExecutionStrategy.class);
            this.termPrice = termPriceDto;
        }

        @Override
        public void execute(ProductView view) {
            view.selectTermPrice(termPrice);
        }
    }


    @Override
    public void showRelatedProducts(List<ProductInfo> products, ReplacementsTitle title) {
        ShowRelatedProductsCommand showRelatedProductsCommand = new ShowRelatedProductsCommand(products, title);

        commandQueue.add(showRelatedProductsCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showRelatedProducts(products, title);

        commandQueue.remove(showRelatedProductsCommand);
    }

    /**
     * Holds the caller's list reference. Changes made to that list before replay show up when the
     * command runs.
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
        public void execute(ProductView view) {
            view.showRelatedProducts(products, title);
        }
    }


    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();

        commandQueue.add(scrollToTopCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.scrollToTop();

        commandQueue.remove(scrollToTopCommand);
    }

    public class ScrollToTopCommand extends ViewCommand<ProductView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStrategy.class);
        }

        @Override
        public void execute(ProductView view) {
            view.scrollToTop();
        }
    }


    @Override
    public void showLoading(boolean isShow) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isShow);

        commandQueue.add(showLoadingCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showLoading(isShow);

        commandQueue.remove(showLoadingCommand);
    }

    /**
     * The flag is captured by value. Each queued command replays the flag passed with its own
     * call, not the latest one.
     */
    public class ShowLoadingCommand extends ViewCommand<ProductView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndStrategy2.class);
            this.loading = loading;
        }

        @Override
        public void execute(ProductView view) {
            view.showLoading(loading);
        }
    }


    @Override
    public void showAnalogProducts(List<ProductInfo> products) {
        ShowAnalogProductsCommand showAnalogProductsCommand = new ShowAnalogProductsCommand(products);

        commandQueue.add(showAnalogProductsCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showAnalogProducts(products);

        commandQueue.remove(showAnalogProductsCommand);
    }

    public class ShowAnalogProductsCommand extends ViewCommand<ProductView> {
        public final List<ProductInfo> products;

        ShowAnalogProductsCommand(List<ProductInfo> products) {
            super("showAnalogProducts", AddToEndStrategy.class);
            this.products = products;
        }

        @Override
        public void execute(ProductView view) {
            view.showAnalogProducts(products);
        }
    }


    @Override
    public void setProductInfo(ProductFullInfo response) {
        SetProductInfoCommand setProductInfoCommand = new SetProductInfoCommand(response);

        commandQueue.add(setProductInfoCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.setProductInfo(response);

        commandQueue.remove(setProductInfoCommand);
    }

    /**
     * Keeps the response instance given. A replay passes that same object, including any changes
     * made to it since the call.
     */
    public class SetProductInfoCommand extends ViewCommand<ProductView> {
        public final ProductFullInfo info;

        SetProductInfoCommand(ProductFullInfo info) {
            super("setProductInfo", AddToEndStrategy.class);
            this.info = info;
        }

        @Override
        public void execute(ProductView view) {
            view.setProductInfo(info);
        }
    }

    @Override
    public void showBlockPriceInformation(boolean show) {
        ShowBlockPriceInformationCommand showBlockPriceInformationCommand = new ShowBlockPriceInformationCommand(show);

        commandQueue.add(showBlockPriceInformationCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showBlockPriceInformation(show);

        commandQueue.remove(showBlockPriceInformationCommand);
    }

    public class ShowBlockPriceInformationCommand extends ViewCommand<ProductView> {
        public final boolean show;

        ShowBlockPriceInformationCommand(boolean show) {
            super("showBlockPriceInformation", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void execute(ProductView view) {
            view.showBlockPriceInformation(show);
        }
    }

    @Override
    public void showPromoSet(SectionInfo promoSet) {
        ShowPromoSetCommand showPromoSetCommand = new ShowPromoSetCommand(promoSet);

        commandQueue.add(showPromoSetCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showPromoSet(promoSet);

        commandQueue.remove(showPromoSetCommand);
    }

    public class ShowPromoSetCommand extends ViewCommand<ProductView> {
        public final SectionInfo promoSet;

        ShowPromoSetCommand(SectionInfo promoSet) {
            super("showPromoSet", AddToEndStrategy.class);
            this.promoSet = promoSet;
        }

        @Override
        public void execute(ProductView view) {
            view.showPromoSet(promoSet);
        }
    }


    @Override
    public void goToAuth() {
        GoToAuthCommand goToAuthCommand = new GoToAuthCommand();

        commandQueue.add(goToAuthCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.goToAuth();

        commandQueue.remove(goToAuthCommand);
    }

    /**
     * Carries no data. If no view is attached, the call runs on whichever view attaches next.
     */
    public class GoToAuthCommand extends ViewCommand<ProductView> {
        GoToAuthCommand() {
            super("goToAuth", OneExecutionStrategy.class);
        }

        @Override
        public void execute(ProductView view) {
            view.goToAuth();
        }
    }


    @Override
    public void showTermPrices(List<ProductTermPriceDto> termPrices) {
        ShowTermPricesCommand showTermPricesCommand = new ShowTermPricesCommand(termPrices);

        commandQueue.add(showTermPricesCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.showTermPrices(termPrices);

        commandQueue.remove(showTermPricesCommand);
    }

    /**
     * Holds the list reference as received. The field name differs from the view method's
     * parameter name.
     */
    public class ShowTermPricesCommand extends ViewCommand<ProductView> {
        public final List<ProductTermPriceDto> prices;

        ShowTermPricesCommand(List<ProductTermPriceDto> prices) {
            super("showTermPrices", OneExecutionStrategy.class);
            this.prices = prices;
        }

        @Override
        public void execute(ProductView view) {
            view.showTermPrices(prices);
        }
    }


    @Override
    public void shareProduct(String sharedText) {
        ShareProductCommand shareProductCommand = new ShareProductCommand(sharedText);

        commandQueue.add(shareProductCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.shareProduct(sharedText);

        commandQueue.remove(shareProductCommand);
    }

    public class ShareProductCommand extends ViewCommand<ProductView> {
        public final String text;

        ShareProductCommand(String text) {
            super("shareProduct", AddToEndStrategy2.class);
            this.text = text;
        }

        @Override
        public void execute(ProductView view) {
            view.shareProduct(text);
        }
    }


    @Override
    public void startMediaFullScreen(Bundle bundle) {
        StartMediaFullScreenCommand startMediaFullScreenCommand = new StartMediaFullScreenCommand(bundle);

        commandQueue.add(startMediaFullScreenCommand);

        if (hasNoAttachedViews())
            return;

        for (ProductView view : attachedViews)
            view.startMediaFullScreen(bundle);

        commandQueue.remove(startMediaFullScreenCommand);
    }

    /**
     * The Bundle is held by reference until replay, so later writes to it reach the replayed call.
     */
    public class StartMediaFullScreenCommand extends ViewCommand<ProductView> {
        public final Bundle bundle;

        StartMediaFullScreenCommand(Bundle bundle) {
            super("startMediaFullScreen", AddToEndStrategy2.class);
            this.bundle = bundle;
        }

        @Override
        public void execute(ProductView view) {
            view.startMediaFullScreen(bundle);
        }
    }
}
