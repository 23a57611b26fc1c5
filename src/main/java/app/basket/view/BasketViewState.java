/*
 * Implements BasketView as a Moxy view state. Each call becomes an instance of a matching inner
 * ViewCommand class that carries the arguments, a tag and a strategy class; the inherited
 * viewCommands queue handles it before and after the call reaches the views in the inherited views
 * collection. The strategy decides what a view attaching later is replayed: AddToEndSingleStrategy
 * keeps only the newest command per tag, OneExecutionStateStrategy keeps a command until it has
 * been applied once and then drops it, and SkipStrategy keeps nothing. Each command's apply()
 * repeats the original call on one given view.
 */
package app.basket.view;

import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

// Records each view call as a command and forwards it to every attached view.
public class BasketViewState extends MvpViewState<BasketView> implements BasketView {
    /**
     * Uses AddToEndSingleStrategy with the tag "showMessage". For example, showMessage(true, "x")
     * followed by showMessage(false, "x") leaves only the second command queued, so a view
     * attaching later is only told to hide the message.
     */
    @Override
    public void showMessage(boolean show, String message) {
        // Every method below follows this order. The command goes to viewCommands.beforeApply before the hasNotView() check, so
        // it is handed over even when the method returns early. When hasNotView() is true, no attached view is
        // called and viewCommands.afterApply is skipped. Otherwise viewCommands.afterApply receives the command only after every view has
        // been called. Keep this order when adding methods.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(show, message);
        viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showMessage(show, message);
        }
        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. An error raised while no view is attached stays queued and
     * is shown once to the next view that attaches. After it has been applied it is removed, so a
     * recreated view does not show it again.
     */
    @Override
    public void showApplyPromoError() {
        ShowApplyPromoErrorCommand showApplyPromoErrorCommand = new ShowApplyPromoErrorCommand();
        viewCommands.beforeApply(showApplyPromoErrorCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showApplyPromoError();
        }
        viewCommands.afterApply(showApplyPromoErrorCommand);
    }

    /**
     * Has the same one-shot behaviour as showApplyPromoError, here for the delete-promo error.
     */
    @Override
    public void showDeletePromoError() {
        ShowDeletePromoErrorCommand command = new ShowDeletePromoErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showDeletePromoError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so repeated calls keep a single queued clearBasket, and that
     * command is replayed to each view that attaches later, not only once.
     */
    @Override
    public void clearBasket() {
        ClearBasketCommand clearBasketCommand = new ClearBasketCommand();
        viewCommands.beforeApply(clearBasketCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.clearBasket();
        }
        viewCommands.afterApply(clearBasketCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. The promocode reaches the next view once, and a view that
     * attaches after it has been applied gets no promocode from this state.
     */
    @Override
    public void updatePromocodeViewState(String promocode) {
        UpdatePromocodeViewStateCommand command = new UpdatePromocodeViewStateCommand(promocode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.updatePromocodeViewState(promocode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Delivered once per call. If no view is attached, the reminder waits in the queue for the
     * next view.
     */
    @Override
    public void showElectronicCheckReminder() {
        ShowElectronicCheckReminderCommand command = new ShowElectronicCheckReminderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showElectronicCheckReminder();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The argument is stored as the command's text field and passed on unchanged, including null.
     */
    @Override
    public void showApplyPromoErrorMessage(String message) {
        ShowApplyPromoErrorMessageCommand showApplyPromoErrorMessageCommand = new ShowApplyPromoErrorMessageCommand(message);
        viewCommands.beforeApply(showApplyPromoErrorMessageCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showApplyPromoErrorMessage(message);
        }
        viewCommands.afterApply(showApplyPromoErrorMessageCommand);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest visibility of the promo block is replayed to
     * a view that attaches later.
     */
    @Override
    public void showPromoBlock(boolean show) {
        ShowPromoBlockCommand showPromoBlockCommand = new ShowPromoBlockCommand(show);
        viewCommands.beforeApply(showPromoBlockCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showPromoBlock(show);
        }
        viewCommands.afterApply(showPromoBlockCommand);
    }

    /**
     * Uses SkipStrategy. With no view attached, nothing is queued and the method returns, so that
     * basket snapshot is lost. Even when views are attached, nothing is kept, so a view attaching
     * later gets no product list from this state until updateProductsList is called again.
     */
    @Override
    public void updateProductsList(FullBasketInfo basketInfo) {
        UpdateProductsListCommand updateProductsListCommand = new UpdateProductsListCommand(basketInfo);
        viewCommands.beforeApply(updateProductsListCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.updateProductsList(basketInfo);
        }
        viewCommands.afterApply(updateProductsListCommand);
    }

    /**
     * Uses AddToEndSingleStrategy. Only the newest show or hide call for this section is replayed.
     */
    @Override
    public void showYouMayNeedSection(boolean show) {
        ShowYouMayNeedSectionCommand showYouMayNeedSectionCommand = new ShowYouMayNeedSectionCommand(show);
        viewCommands.beforeApply(showYouMayNeedSectionCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showYouMayNeedSection(show);
        }
        viewCommands.afterApply(showYouMayNeedSectionCommand);
    }

    /**
     * Uses AddToEndSingleStrategy. For example, showLoading(true) and then showLoading(false)
     * while no view is attached leave only showLoading(false) queued, so the next view never shows
     * the spinner.
     */
    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showLoading(show);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. The success text reaches one attachment of a view and is
     * then dropped.
     */
    @Override
    public void showSuccessPromoMessage(String message) {
        ShowSuccessPromoMessageCommand showSuccessPromoMessageCommand = new ShowSuccessPromoMessageCommand(message);
        viewCommands.beforeApply(showSuccessPromoMessageCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showSuccessPromoMessage(message);
        }
        viewCommands.afterApply(showSuccessPromoMessageCommand);
    }

    /**
     * A one-shot signal. Unlike showLoading, it is not replayed once a view has received it.
     */
    @Override
    public void setErrorUpdateBasket() {
        SetErrorUpdateBasketCommand setErrorUpdateBasketCommand = new SetErrorUpdateBasketCommand();
        viewCommands.beforeApply(setErrorUpdateBasketCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.setErrorUpdateBasket();
        }
        viewCommands.afterApply(setErrorUpdateBasketCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. Once showBlockPriceInformation(true) has reached a view, a
     * view attaching later is not replayed that call, so the block's visibility is not restored
     * from this state.
     */
    @Override
    public void showBlockPriceInformation(boolean show) {
        ShowBlockPriceInformationCommand showBlockPriceInformationCommand = new ShowBlockPriceInformationCommand(show);
        viewCommands.beforeApply(showBlockPriceInformationCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showBlockPriceInformation(show);
        }
        viewCommands.afterApply(showBlockPriceInformationCommand);
    }

    /**
     * Uses SkipStrategy. Only the views attached at the moment of the call are told, and nothing
     * is queued for later.
     */
    @Override
    public void showNeedAuthorized() {
        ShowNeedAuthorizedCommand command = new ShowNeedAuthorizedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showNeedAuthorized();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. The newest ads visibility is replayed to each view that
     * attaches later.
     */
    @Override
    public void showAds(boolean show) {
        ShowAdsCommand showAdsCommand = new ShowAdsCommand(show);
        viewCommands.beforeApply(showAdsCommand);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showAds(show);
        }
        viewCommands.afterApply(showAdsCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. For example, showBookButton(true) and then
     * showBookButton(false) while no view is attached queue both commands; the next view gets them
     * in that order and then both are dropped.
     */
    @Override
    public void showBookButton(boolean show) {
        ShowBookButtonCommand command = new ShowBookButtonCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showBookButton(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so a new list replaces any earlier queued list and only the
     * newest one is replayed.
     */
    @Override
    public void setAdditionalSalesProductList(List<ProductInfo> additionalSalesProductList) {
        SetAdditionalSalesProductListCommand command = new SetAdditionalSalesProductListCommand(additionalSalesProductList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.setAdditionalSalesProductList(additionalSalesProductList);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy. Only the latest sending-in-progress flag is replayed.
     */
    @Override
    public void showSendingPromo(boolean show) {
        ShowSendingPromoCommand command = new ShowSendingPromoCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showSendingPromo(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A one-shot delete-promo error carrying a message, delivered once and then removed from the
     * queue.
     */
    @Override
    public void showDeletePromoErrorMessage(String message) {
        ShowDeletePromoErrorMessageCommand command = new ShowDeletePromoErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BasketView view : views) {
            view.showDeletePromoErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like every command here, this is a non-static inner class, so each instance also holds a
     * reference to the BasketViewState that created it. Its fields are final, so apply() always
     * replays the values given at creation.
     */
    public class ShowMessageCommand extends ViewCommand<BasketView> {
        public final boolean visible;
        public final String message;

        /**
         * The show argument is stored as visible, and apply() passes it back unchanged.
         */
        ShowMessageCommand(boolean visible, String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.message = message;
        }

        @Override
        public void apply(BasketView view) {
            view.showMessage(visible, message);
        }
    }

    /**
     * Carries no arguments. Its tag "showErrorApplyPromo" differs from the method name, and
     * ShowApplyPromoErrorMessageCommand uses the same tag.
     */
    public class ShowApplyPromoErrorCommand extends ViewCommand<BasketView> {
        ShowApplyPromoErrorCommand() {
            super("showErrorApplyPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.showApplyPromoError();
        }
    }

    public class ShowDeletePromoErrorCommand extends ViewCommand<BasketView> {
        ShowDeletePromoErrorCommand() {
            super("showErrorDeletePromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.showDeletePromoError();
        }
    }

    /**
     * The message is kept in the text field, and apply() passes it back unchanged.
     */
    public class ShowDeletePromoErrorMessageCommand extends ViewCommand<BasketView> {
        public final String text;

        ShowDeletePromoErrorMessageCommand(String text) {
            // Shares the tag "showErrorDeletePromo" and OneExecutionStateStrategy with ShowDeletePromoErrorCommand.
            super("showErrorDeletePromo", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BasketView view) {
            view.showDeletePromoErrorMessage(text);
        }
    }

    /**
     * Has no fields. Under AddToEndSingleStrategy, a newer instance with the tag "clearBasket"
     * replaces the older queued one.
     */
    public class ClearBasketCommand extends ViewCommand<BasketView> {
        ClearBasketCommand() {
            super("clearBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.clearBasket();
        }
    }

    /**
     * Holds the promocode string as given. apply() passes it on unchanged, so a null promocode
     * reaches the view as null.
     */
    public class UpdatePromocodeViewStateCommand extends ViewCommand<BasketView> {
        public final String text;

        UpdatePromocodeViewStateCommand(String text) {
            super("updatePromocodeViewState", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BasketView view) {
            view.updatePromocodeViewState(text);
        }
    }

    /**
     * Carries no arguments. Each instance is applied once and then removed.
     */
    public class ShowElectronicCheckReminderCommand extends ViewCommand<BasketView> {
        ShowElectronicCheckReminderCommand() {
            super("showElectronicCheckReminder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.showElectronicCheckReminder();
        }
    }

    /**
     * Both this command and ShowApplyPromoErrorCommand can be pending at the same time, because
     * OneExecutionStateStrategy adds and removes commands by instance and does not replace them by
     * tag.
     */
    public class ShowApplyPromoErrorMessageCommand extends ViewCommand<BasketView> {
        public final String text;

        ShowApplyPromoErrorMessageCommand(String text) {
            // Shares the tag "showErrorApplyPromo" and OneExecutionStateStrategy with ShowApplyPromoErrorCommand.
            super("showErrorApplyPromo", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BasketView view) {
            view.showApplyPromoErrorMessage(text);
        }
    }

    /**
     * Replays the promo block's visibility flag as it was recorded.
     */
    public class ShowPromoBlockCommand extends ViewCommand<BasketView> {
        public final boolean visible;

        ShowPromoBlockCommand(boolean visible) {
            super("showPromoBlock", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BasketView view) {
            view.showPromoBlock(visible);
        }
    }

    /**
     * Because of SkipStrategy, apply() runs only for views attached at the time of the call, never
     * in a later replay.
     */
    public class UpdateProductsListCommand extends ViewCommand<BasketView> {
        public final FullBasketInfo info;

        UpdateProductsListCommand(FullBasketInfo info) {
            // The only other command using SkipStrategy is ShowNeedAuthorizedCommand.
            super("updateProductsList", SkipStrategy.class);
            // Keeps the caller's FullBasketInfo reference, not a copy. Changes made to that object
            // after the call are visible whenever apply() runs.
            this.info = info;
        }

        @Override
        public void apply(BasketView view) {
            view.updateProductsList(info);
        }
    }

    /**
     * Holds the visibility flag for the suggested-products section.
     */
    public class ShowYouMayNeedSectionCommand extends ViewCommand<BasketView> {
        public final boolean visible;

        ShowYouMayNeedSectionCommand(boolean visible) {
            super("showYouMayNeedSection", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BasketView view) {
            view.showYouMayNeedSection(visible);
        }
    }

    /**
     * The latest instance under the tag "showLoading" is the only one kept for replay.
     */
    public class ShowLoadingCommand extends ViewCommand<BasketView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BasketView view) {
            view.showLoading(show);
        }
    }

    /**
     * Holds the success text, which may be null. apply() forwards it as recorded.
     */
    public class ShowSuccessPromoMessageCommand extends ViewCommand<BasketView> {
        public final String text;

        ShowSuccessPromoMessageCommand(String text) {
            super("showSuccessPromoMessage", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BasketView view) {
            view.showSuccessPromoMessage(text);
        }
    }

    /**
     * Carries no arguments. It is queued only until its first delivery.
     */
    public class SetErrorUpdateBasketCommand extends ViewCommand<BasketView> {
        SetErrorUpdateBasketCommand() {
            super("setErrorUpdateBasket", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.setErrorUpdateBasket();
        }
    }

    public class ShowBlockPriceInformationCommand extends ViewCommand<BasketView> {
        public final boolean show;

        ShowBlockPriceInformationCommand(boolean show) {
            // Most boolean show/hide commands use AddToEndSingleStrategy, but this one and ShowBookButtonCommand
            // use OneExecutionStateStrategy.
            super("showBlockPriceInformation", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BasketView view) {
            view.showBlockPriceInformation(show);
        }
    }

    /**
     * Carries no arguments. With SkipStrategy it is never stored, so apply() is reached only
     * through the direct loop in showNeedAuthorized.
     */
    public class ShowNeedAuthorizedCommand extends ViewCommand<BasketView> {
        ShowNeedAuthorizedCommand() {
            super("showNeedAuthorized", SkipStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.showNeedAuthorized();
        }
    }

    /**
     * The latest ads flag under the tag "showAds" is kept for replay.
     */
    public class ShowAdsCommand extends ViewCommand<BasketView> {
        public final boolean show;
        ShowAdsCommand(boolean show) {
            super("showAds", AddToEndSingleStrategy.class);
            this.show = show;
        }
        @Override
        public void apply(BasketView view) {
            view.showAds(show);
        }
    }

    /**
     * Because of OneExecutionStateStrategy, several instances can be queued at once, and each is
     * applied once, in the order of the calls.
     */
    public class ShowBookButtonCommand extends ViewCommand<BasketView> {
        public final boolean show;
        ShowBookButtonCommand(boolean show) {
            super("showBookButton", OneExecutionStateStrategy.class);
            this.show = show;
        }
        @Override
        public void apply(BasketView view) {
            view.showBookButton(show);
        }
    }

    /**
     * Under AddToEndSingleStrategy, a newer instance with the same tag removes this one from the
     * queue.
     */
    public class SetAdditionalSalesProductListCommand extends ViewCommand<BasketView> {
        public final List<ProductInfo> additionalSalesProductList;

        SetAdditionalSalesProductListCommand(List<ProductInfo> additionalSalesProductList) {
            super("setAdditionalSalesProductList", AddToEndSingleStrategy.class);
            // Stores the caller's list reference as given, so later changes to that list are seen
            // by apply(). A null list is stored and passed on as null.
            this.additionalSalesProductList = additionalSalesProductList;
        }

        @Override
        public void apply(BasketView view) {
            view.setAdditionalSalesProductList(additionalSalesProductList);
        }
    }

    /**
     * Holds the flag that tells the view whether a promo code is being sent. The newest instance
     * replaces older ones in the queue.
     */
    public class ShowSendingPromoCommand extends ViewCommand<BasketView> {
        public final boolean show;

        ShowSendingPromoCommand(boolean show) {
            super("showSendingPromo", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BasketView view) {
            view.showSendingPromo(show);
        }
    }
}
