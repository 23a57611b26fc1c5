package app.basket.view;

import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import mvp.a_2;
import mvp.b_2;

// Records each view call as a command and forwards it to every attached view.
public class BasketViewState extends a_2<BasketView> implements BasketView {
    @Override
    public void showMessage(boolean show, String message) {
        // Every method below follows this order. The command goes to a.b before the Y() check, so
        // it is handed over even when the method returns early. When Y() is true, no view in b is
        // called and a.a is skipped. Otherwise a.a receives the command only after every view has
        // been called. Keep this order when adding methods.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(show, message);
        a.b(showMessageCommand);
        if (Y()) return;
        // Each view gets the method's own arguments, which are the same values the command
        // captured.
        for (BasketView view : b) {
            view.showMessage(show, message);
        }
        a.a(showMessageCommand);
    }

    @Override
    public void showApplyPromoError() {
        ShowApplyPromoErrorCommand showApplyPromoErrorCommand = new ShowApplyPromoErrorCommand();
        a.b(showApplyPromoErrorCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showApplyPromoError();
        }
        a.a(showApplyPromoErrorCommand);
    }

    @Override
    public void showDeletePromoError() {
        ShowDeletePromoErrorCommand command = new ShowDeletePromoErrorCommand();
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showDeletePromoError();
        }
        a.a(command);
    }

    @Override
    public void clearBasket() {
        ClearBasketCommand clearBasketCommand = new ClearBasketCommand();
        a.b(clearBasketCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.clearBasket();
        }
        a.a(clearBasketCommand);
    }

    @Override
    public void updatePromocodeViewState(String promocode) {
        UpdatePromocodeViewStateCommand command = new UpdatePromocodeViewStateCommand(promocode);
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.updatePromocodeViewState(promocode);
        }
        a.a(command);
    }

    @Override
    public void showElectronicCheckReminder() {
        ShowElectronicCheckReminderCommand command = new ShowElectronicCheckReminderCommand();
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showElectronicCheckReminder();
        }
        a.a(command);
    }

    @Override
    public void showApplyPromoErrorMessage(String message) {
        ShowApplyPromoErrorMessageCommand showApplyPromoErrorMessageCommand = new ShowApplyPromoErrorMessageCommand(message);
        a.b(showApplyPromoErrorMessageCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showApplyPromoErrorMessage(message);
        }
        a.a(showApplyPromoErrorMessageCommand);
    }

    @Override
    public void showPromoBlock(boolean show) {
        ShowPromoBlockCommand showPromoBlockCommand = new ShowPromoBlockCommand(show);
        a.b(showPromoBlockCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showPromoBlock(show);
        }
        a.a(showPromoBlockCommand);
    }

    @Override
    public void updateProductsList(FullBasketInfo basketInfo) {
        UpdateProductsListCommand updateProductsListCommand = new UpdateProductsListCommand(basketInfo);
        a.b(updateProductsListCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.updateProductsList(basketInfo);
        }
        a.a(updateProductsListCommand);
    }

    @Override
    public void showYouMayNeedSection(boolean show) {
        ShowYouMayNeedSectionCommand showYouMayNeedSectionCommand = new ShowYouMayNeedSectionCommand(show);
        a.b(showYouMayNeedSectionCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showYouMayNeedSection(show);
        }
        a.a(showYouMayNeedSectionCommand);
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        a.b(showLoadingCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showLoading(show);
        }
        a.a(showLoadingCommand);
    }

    @Override
    public void showSuccessPromoMessage(String message) {
        ShowSuccessPromoMessageCommand showSuccessPromoMessageCommand = new ShowSuccessPromoMessageCommand(message);
        a.b(showSuccessPromoMessageCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showSuccessPromoMessage(message);
        }
        a.a(showSuccessPromoMessageCommand);
    }

    @Override
    public void setErrorUpdateBasket() {
        SetErrorUpdateBasketCommand setErrorUpdateBasketCommand = new SetErrorUpdateBasketCommand();
        a.b(setErrorUpdateBasketCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.setErrorUpdateBasket();
        }
        a.a(setErrorUpdateBasketCommand);
    }

    @Override
    public void showBlockPriceInformation(boolean show) {
        ShowBlockPriceInformationCommand showBlockPriceInformationCommand = new ShowBlockPriceInformationCommand(show);
        a.b(showBlockPriceInformationCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showBlockPriceInformation(show);
        }
        a.a(showBlockPriceInformationCommand);
    }

    @Override
    public void showNeedAuthorized() {
        ShowNeedAuthorizedCommand command = new ShowNeedAuthorizedCommand();
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showNeedAuthorized();
        }
        a.a(command);
    }

    @Override
    public void showAds(boolean show) {
        ShowAdsCommand showAdsCommand = new ShowAdsCommand(show);
        a.b(showAdsCommand);
        if (Y()) return;
        for (BasketView view : b) {
            view.showAds(show);
        }
        a.a(showAdsCommand);
    }

    @Override
    public void showBookButton(boolean show) {
        ShowBookButtonCommand command = new ShowBookButtonCommand(show);
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showBookButton(show);
        }
        a.a(command);
    }

    @Override
    public void setAdditionalSalesProductList(List<ProductInfo> additionalSalesProductList) {
        SetAdditionalSalesProductListCommand command = new SetAdditionalSalesProductListCommand(additionalSalesProductList);
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.setAdditionalSalesProductList(additionalSalesProductList);
        }
        a.a(command);
    }

    @Override
    public void showSendingPromo(boolean show) {
        ShowSendingPromoCommand command = new ShowSendingPromoCommand(show);
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showSendingPromo(show);
        }
        a.a(command);
    }

    @Override
    public void showDeletePromoErrorMessage(String message) {
        ShowDeletePromoErrorMessageCommand command = new ShowDeletePromoErrorMessageCommand(message);
        a.b(command);
        if (Y()) return;
        for (BasketView view : b) {
            view.showDeletePromoErrorMessage(message);
        }
        a.a(command);
    }

    /**
     * Command classes are non-static inner classes, so each instance holds a reference to its
     * BasketViewState. Their constructors are package-private, so only code in app.basket.view can
     * create them.
     */
    public class ShowMessageCommand extends b_2<BasketView> {
        public final boolean visible;
        public final String message;

        /**
         * The show argument is stored as visible, and a() passes it back unchanged.
         */
        ShowMessageCommand(boolean visible, String message) {
            super("showMessage", bd.a_2.class);
            this.visible = visible;
            this.message = message;
        }

        @Override
        public void a(BasketView view) {
            view.showMessage(visible, message);
        }
    }

    public class ShowApplyPromoErrorCommand extends b_2<BasketView> {
        ShowApplyPromoErrorCommand() {
            // The tag "showErrorApplyPromo" differs from the method name. It is shared, along with
            // the same bd class, with ShowApplyPromoErrorMessageCommand.
            super("showErrorApplyPromo", bd.c_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.showApplyPromoError();
        }
    }

    public class ShowDeletePromoErrorCommand extends b_2<BasketView> {
        ShowDeletePromoErrorCommand() {
            // Uses the same tag and bd class as ShowDeletePromoErrorMessageCommand.
            super("showErrorDeletePromo", bd.c_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.showDeletePromoError();
        }
    }

    public class ShowDeletePromoErrorMessageCommand extends b_2<BasketView> {
        public final String text;

        ShowDeletePromoErrorMessageCommand(String text) {
            // Shares the tag "showErrorDeletePromo" and bd.c_2 with ShowDeletePromoErrorCommand.
            super("showErrorDeletePromo", bd.c_2.class);
            this.text = text;
        }

        @Override
        public void a(BasketView view) {
            view.showDeletePromoErrorMessage(text);
        }
    }

    public class ClearBasketCommand extends b_2<BasketView> {
        ClearBasketCommand() {
            super("clearBasket", bd.a_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.clearBasket();
        }
    }

    public class UpdatePromocodeViewStateCommand extends b_2<BasketView> {
        public final String text;

        UpdatePromocodeViewStateCommand(String text) {
            super("updatePromocodeViewState", bd.c_2.class);
            this.text = text;
        }

        @Override
        public void a(BasketView view) {
            view.updatePromocodeViewState(text);
        }
    }

    public class ShowElectronicCheckReminderCommand extends b_2<BasketView> {
        ShowElectronicCheckReminderCommand() {
            super("showElectronicCheckReminder", bd.c_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.showElectronicCheckReminder();
        }
    }

    public class ShowApplyPromoErrorMessageCommand extends b_2<BasketView> {
        public final String text;

        ShowApplyPromoErrorMessageCommand(String text) {
            // Shares the tag "showErrorApplyPromo" and bd.c_2 with ShowApplyPromoErrorCommand.
            super("showErrorApplyPromo", bd.c_2.class);
            this.text = text;
        }

        @Override
        public void a(BasketView view) {
            view.showApplyPromoErrorMessage(text);
        }
    }

    public class ShowPromoBlockCommand extends b_2<BasketView> {
        public final boolean visible;

        ShowPromoBlockCommand(boolean visible) {
            super("showPromoBlock", bd.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BasketView view) {
            view.showPromoBlock(visible);
        }
    }

    public class UpdateProductsListCommand extends b_2<BasketView> {
        public final FullBasketInfo info;

        UpdateProductsListCommand(FullBasketInfo info) {
            // The only other command using bd.e_2 is ShowNeedAuthorizedCommand.
            super("updateProductsList", bd.e_2.class);
            // Keeps the caller's FullBasketInfo reference, not a copy. Changes made to that object
            // after the call are visible whenever a() runs.
            this.info = info;
        }

        @Override
        public void a(BasketView view) {
            view.updateProductsList(info);
        }
    }

    public class ShowYouMayNeedSectionCommand extends b_2<BasketView> {
        public final boolean visible;

        ShowYouMayNeedSectionCommand(boolean visible) {
            super("showYouMayNeedSection", bd.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BasketView view) {
            view.showYouMayNeedSection(visible);
        }
    }

    public class ShowLoadingCommand extends b_2<BasketView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(BasketView view) {
            view.showLoading(show);
        }
    }

    public class ShowSuccessPromoMessageCommand extends b_2<BasketView> {
        public final String text;

        ShowSuccessPromoMessageCommand(String text) {
            super("showSuccessPromoMessage", bd.c_2.class);
            this.text = text;
        }

        @Override
        public void a(BasketView view) {
            view.showSuccessPromoMessage(text);
        }
    }

    public class SetErrorUpdateBasketCommand extends b_2<BasketView> {
        SetErrorUpdateBasketCommand() {
            super("setErrorUpdateBasket", bd.c_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.setErrorUpdateBasket();
        }
    }

    public class ShowBlockPriceInformationCommand extends b_2<BasketView> {
        public final boolean show;

        ShowBlockPriceInformationCommand(boolean show) {
            // Most boolean show/hide commands use bd.a_2, but this one and ShowBookButtonCommand
            // use bd.c_2.
            super("showBlockPriceInformation", bd.c_2.class);
            this.show = show;
        }

        @Override
        public void a(BasketView view) {
            view.showBlockPriceInformation(show);
        }
    }

    public class ShowNeedAuthorizedCommand extends b_2<BasketView> {
        ShowNeedAuthorizedCommand() {
            super("showNeedAuthorized", bd.e_2.class);
        }

        @Override
        public void a(BasketView view) {
            view.showNeedAuthorized();
        }
    }

    public class ShowAdsCommand extends b_2<BasketView> {
        public final boolean show;
        ShowAdsCommand(boolean show) {
            super("showAds", bd.a_2.class);
            this.show = show;
        }
        @Override
        public void a(BasketView view) {
            view.showAds(show);
        }
    }

    public class ShowBookButtonCommand extends b_2<BasketView> {
        public final boolean show;
        ShowBookButtonCommand(boolean show) {
            super("showBookButton", bd.c_2.class);
            this.show = show;
        }
        @Override
        public void a(BasketView view) {
            view.showBookButton(show);
        }
    }

    public class SetAdditionalSalesProductListCommand extends b_2<BasketView> {
        public final List<ProductInfo> additionalSalesProductList;

        SetAdditionalSalesProductListCommand(List<ProductInfo> additionalSalesProductList) {
            super("setAdditionalSalesProductList", bd.a_2.class);
            // Stores the caller's list reference as given, so later changes to that list are seen
            // by a(). A null list is stored and passed on as null.
            this.additionalSalesProductList = additionalSalesProductList;
        }

        @Override
        public void a(BasketView view) {
            view.setAdditionalSalesProductList(additionalSalesProductList);
        }
    }

    public class ShowSendingPromoCommand extends b_2<BasketView> {
        public final boolean show;

        ShowSendingPromoCommand(boolean show) {
            super("showSendingPromo", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(BasketView view) {
            view.showSendingPromo(show);
        }
    }
}
