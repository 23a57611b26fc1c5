package product;

/**
 * Every method keeps this order: build a command, pass it to a.b, return if Y() is true, call each
 * view in b, then pass the command to a.a.
 */
public class ProductDetailsView extends ad.a_2<ProductDetailsViewContract> implements ProductDetailsViewContract {

    @Override
    public void setProductName(String name) {
        SetProductNameCommand setProductNameCommand = new SetProductNameCommand(name);
        a.b(setProductNameCommand);
        // When Y() is true, the command has already gone to a.b, but no view is called and a.a is
        // skipped.
        if (Y())
            return;
        for (ProductDetailsViewContract viewContract : b) {
            viewContract.setProductName(name);
        }
        a.a(setProductNameCommand);
    }

    @Override
    public void setEnabledSendButton(boolean enabled) {
        SetEnabledSendButtonCommand setEnabledSendButtonCommand = new SetEnabledSendButtonCommand(enabled);
        a.b(setEnabledSendButtonCommand);
        if (Y())
            return;
        for (ProductDetailsViewContract viewContract : b) {
            viewContract.setEnabledSendButton(enabled);
        }
        a.a(setEnabledSendButtonCommand);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        a.b(showSuccessCommand);
        if (Y())
            return;
        for (ProductDetailsViewContract viewContract : b) {
            viewContract.showSuccess();
        }
        a.a(showSuccessCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        a.b(showLoadingCommand);
        if (Y())
            return;
        for (ProductDetailsViewContract viewContract : b) {
            viewContract.showLoading(loading);
        }
        a.a(showLoadingCommand);
    }

    public class SetProductNameCommand extends ad.b_2<ProductDetailsViewContract> {
        public final String name;

        SetProductNameCommand(String name) {
            // The first argument is the contract method name. setProductName and
            // setEnabledSendButton use bd.a_2.class, while showSuccess and showLoading use
            // bd.e_2.class.
            super("setProductName", bd.a_2.class);
            this.name = name;
        }

        @Override
        public void a(ProductDetailsViewContract viewContract) {
            viewContract.setProductName(name);
        }
    }

    public class SetEnabledSendButtonCommand extends ad.b_2<ProductDetailsViewContract> {
        public final boolean enabled;

        SetEnabledSendButtonCommand(boolean enabled) {
            super("setEnabledSendButton", bd.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(ProductDetailsViewContract viewContract) {
            viewContract.setEnabledSendButton(enabled);
        }
    }

    /**
     * Carries no arguments, so every instance applies the same way.
     */
    public class ShowSuccessCommand extends ad.b_2<ProductDetailsViewContract> {
        ShowSuccessCommand() {
            super("showSuccess", bd.e_2.class);
        }

        @Override
        public void a(ProductDetailsViewContract viewContract) {
            viewContract.showSuccess();
        }
    }

    public class ShowLoadingCommand extends ad.b_2<ProductDetailsViewContract> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Uses bd.e_2.class, unlike ShowLoadingCommand in SellerInfoView, which uses
            // bd.a_2.class.
            super("showLoading", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(ProductDetailsViewContract viewContract) {
            viewContract.showLoading(loading);
        }
    }
}
