/*
 * Moxy view state for the product details screen. Each contract call becomes a command object that
 * Moxy can hold and replay to views attaching later, and the call is also forwarded at once to
 * every attached view. Name and send-button commands use AddToEndSingleStrategy, so later views
 * get their latest value. Success and loading commands use SkipStrategy and reach only views
 * attached at call time.
 */
package product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every method keeps this order: build a command, pass it to viewCommands.beforeApply, return if hasNotView() is true, call each
 * attached view, then pass the command to viewCommands.afterApply.
 */
public class ProductDetailsView extends MvpViewState<ProductDetailsViewContract> implements ProductDetailsViewContract {

    @Override
    public void setProductName(String name) {
        SetProductNameCommand setProductNameCommand = new SetProductNameCommand(name);
        // For example, setProductName("A") then setProductName("B") with no view attached leaves
        // only the B command queued, so a view that attaches later receives just B.
        viewCommands.beforeApply(setProductNameCommand);
        // When hasNotView() is true, the command has already gone to viewCommands.beforeApply, but no view is called and viewCommands.afterApply is
        // skipped.
        if (hasNotView())
            return;
        for (ProductDetailsViewContract viewContract : views) {
            viewContract.setProductName(name);
        }
        viewCommands.afterApply(setProductNameCommand);
    }

    @Override
    public void setEnabledSendButton(boolean enabled) {
        SetEnabledSendButtonCommand setEnabledSendButtonCommand = new SetEnabledSendButtonCommand(enabled);
        viewCommands.beforeApply(setEnabledSendButtonCommand);
        if (hasNotView())
            return;
        for (ProductDetailsViewContract viewContract : views) {
            viewContract.setEnabledSendButton(enabled);
        }
        viewCommands.afterApply(setEnabledSendButtonCommand);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        // Under SkipStrategy this command is not kept, so a view attached after the call never
        // shows success.
        viewCommands.beforeApply(showSuccessCommand);
        if (hasNotView())
            return;
        for (ProductDetailsViewContract viewContract : views) {
            viewContract.showSuccess();
        }
        viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        // showLoading(true) sent while no view is attached is lost, and a view attaching
        // afterwards never sees the loading state.
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView())
            return;
        for (ProductDetailsViewContract viewContract : views) {
            viewContract.showLoading(loading);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    public class SetProductNameCommand extends ViewCommand<ProductDetailsViewContract> {
        /**
         * Final, so a replay shows exactly the value that was passed to setProductName.
         */
        public final String name;

        SetProductNameCommand(String name) {
            // The first argument is the contract method name. setProductName and
            // setEnabledSendButton use AddToEndSingleStrategy.class, while showSuccess and showLoading use
            // SkipStrategy.class.
            super("setProductName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProductDetailsViewContract viewContract) {
            // Moxy calls apply when it replays a queued command to a newly attached view; it
            // repeats the stored name.
            viewContract.setProductName(name);
        }
    }

    public class SetEnabledSendButtonCommand extends ViewCommand<ProductDetailsViewContract> {
        public final boolean enabled;

        SetEnabledSendButtonCommand(boolean enabled) {
            super("setEnabledSendButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ProductDetailsViewContract viewContract) {
            viewContract.setEnabledSendButton(enabled);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<ProductDetailsViewContract> {
        ShowSuccessCommand() {
            super("showSuccess", SkipStrategy.class);
        }

        @Override
        public void apply(ProductDetailsViewContract viewContract) {
            viewContract.showSuccess();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductDetailsViewContract> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Uses SkipStrategy.class, unlike ShowLoadingCommand in SellerInfoView, which uses
            // AddToEndSingleStrategy.class.
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProductDetailsViewContract viewContract) {
            viewContract.showLoading(loading);
        }
    }
}
