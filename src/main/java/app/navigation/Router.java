/*
 * Cicerone router that exposes app-level navigation calls and turns each into one executeCommands
 * batch for the attached navigator. openOffer maps each offer subtype to a screen key and payload.
 * The multi-command methods rely on FragmentNavigator applying a batch in order, for example
 * clearing the stack before pushing. A request-code map of ResultListeners lets setResult go back
 * and then hand a value to whoever registered for that code.
 */
package app.navigation;

import android.view.View;

import com.renrevia.sklad.data.entity.offer.BankCardsOffer;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.offer.BrandOffer;
import com.renrevia.sklad.data.entity.offer.CatalogOffer;
import com.renrevia.sklad.data.entity.offer.CategoryOffer;
import com.renrevia.sklad.data.entity.offer.DiscountOffer;
import com.renrevia.sklad.data.entity.offer.FavoriteOffer;
import com.renrevia.sklad.data.entity.offer.LandLordsOffer;
import com.renrevia.sklad.data.entity.offer.LoyalOffer;
import com.renrevia.sklad.data.entity.offer.LoyaltyGiftOffer;
import com.renrevia.sklad.data.entity.offer.OrdersOffer;
import com.renrevia.sklad.data.entity.offer.PageOffer;
import com.renrevia.sklad.data.entity.offer.PeriodOffer;
import com.renrevia.sklad.data.entity.offer.PeriodPaymentPeriodOffer;
import com.renrevia.sklad.data.entity.offer.PeriodPaymentSubscriptionOffer;
import com.renrevia.sklad.data.entity.offer.PharmacyAdressesOffer;
import com.renrevia.sklad.data.entity.offer.ProductOffer;
import com.renrevia.sklad.data.entity.offer.ProfileOffer;
import com.renrevia.sklad.data.entity.offer.SearchOffer;
import com.renrevia.sklad.data.entity.offer.StockOffer;
import com.renrevia.sklad.data.entity.offer.UrlAddressOffer;
import com.renrevia.sklad.data.entity.offer.VacanciesOffer;

import java.util.HashMap;

import app.catalog.CatalogScreenSettings;
import screens.ScreenSource;
import com.github.terrakok.cicerone.Back;
import com.github.terrakok.cicerone.BaseRouter;
import com.github.terrakok.cicerone.ResultListener;
import app.navigation2.BackToCommand;
import app.navigation2.ForwardCommand;
import app.navigation2.InitContainerCommand;
import app.navigation2.ReplaceCommand;
import app.navigation2.ResetCommand;
import app.search.SearchParams;
import app.subscription.SubscriptionPeriod;
import app.util.StringUtils;

public class Router extends BaseRouter {

    /**
     * Holds at most one listener per request code; a later addListener with the same code replaces
     * the earlier one.
     */
    private HashMap<Integer, ResultListener> listeners = new HashMap<>();

    public void setResult(Integer requestCode, Object result) {
        // Back is issued before the result is delivered. If no listener is registered for the
        // code, the result is dropped and the return value of dispatchResult is ignored.
        goBack();
        dispatchResult(requestCode, result);
    }

    public void openOffer(BaseOffer offer) {
        // A null offer does nothing. For other offers the instanceof chain is checked top-down and
        // the first match wins, so if one listed offer type extends another, the branch that comes
        // first decides the screen.
        if (offer == null) {
            return;
        }
        if (offer instanceof ProductOffer) {
            openScreenWithData("screen_product", ((ProductOffer) offer).getProductId());
        } else if (offer instanceof PageOffer) {
            String url = ((PageOffer) offer).getRightUrl();
            // Page and URL offers with no usable text open nothing, not even the fallback offer
            // screen.
            if (StringUtils.hasText(url)) openUrl(url);
        } else if (offer instanceof UrlAddressOffer) {
            String url = ((UrlAddressOffer) offer).getRightUrl();
            if (StringUtils.hasText(url)) openUrl(url);
        } else if (offer instanceof CatalogOffer) {
            openScreen("screen_categories");
        } else if (offer instanceof CategoryOffer) {
            // Category and discount offers pass the whole offer into CatalogScreenSettings, while
            // BrandOffer below passes only its filter.
            openScreenWithData("screen_catalog", new CatalogScreenSettings(offer));
        } else if (offer instanceof DiscountOffer) {
            openScreenWithData("screen_catalog", new CatalogScreenSettings(offer));
        } else if (offer instanceof ProfileOffer) {
            openScreenWithData("screen_change_profile", true);
        } else if (offer instanceof PeriodOffer) {
            openScreen("screen_pay_period");
        } else if (offer instanceof LandLordsOffer) {
            openScreen("screen_landlord_from_main");
        } else if (offer instanceof VacanciesOffer) {
            openScreen("screen_vacancy_from_main");
        } else if (offer instanceof BankCardsOffer) {
            openScreenWithData("screen_bank_cards", true);
        } else if (offer instanceof LoyaltyGiftOffer) {
            openScreenWithData("screen_loyalty_gift", true);
        } else if (offer instanceof FavoriteOffer) {
            openScreenWithData("screen_favorite", true);
        } else if (offer instanceof LoyalOffer) {
            openScreenWithData("screen_loyalty_program", true);
        } else if (offer instanceof SearchOffer) {
            openScreenWithData("screen_search", SearchParams.forName(((SearchOffer) offer).getSearchValue()));
        } else if (offer instanceof BrandOffer) {
            openScreenWithData("screen_catalog", new CatalogScreenSettings(((BrandOffer) offer).getFilter()));
        } else if (offer instanceof PeriodPaymentPeriodOffer) {
            openScreenWithData("screen_options_loyalty_program", SubscriptionPeriod.PERIOD);
        } else if (offer instanceof PeriodPaymentSubscriptionOffer) {
            openScreenWithData("screen_options_loyalty_program", SubscriptionPeriod.SUBSCRIBE);
        } else if (offer instanceof PharmacyAdressesOffer) {
            openScreenWithData("city_picker", ScreenSource.PHARMACY_ADDRESSES_MAIN);
        } else if (offer instanceof OrdersOffer) {
            openScreen("screen_purchase_history");
        } else if (offer instanceof StockOffer) {
            openScreen("screen_discount");
        } else {
            // Any offer type not matched above opens the generic offer screen with the offer
            // itself as data.
            openScreenWithData("screen_offer", offer);
        }
    }

    /**
     * Returns true only when a listener exists for the code. The listener stays registered after
     * being called, until removeListener removes it.
     */
    protected boolean dispatchResult(Integer requestCode, Object result) {
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listener.onResult(result);
            return true;
        }
        return false;
    }

    /**
     * Sent as a TextCommand, which FragmentNavigator routes to switchTab with this key.
     */
    public void openSimpleScreen(String screenKey) {
        executeCommands(
                new TextCommand(screenKey)
        );
    }

    public void openFormScreen(String title, String male, String female, String hint, String button, String fragmentName) {
        executeCommands(new FormCommand(title, male, female, hint, button, fragmentName));
    }

    /**
     * Passing null pops the whole stack; an unknown key makes the navigator call showNewScreen.
     */
    public void backToScreen(String screenKey) {
        executeCommands(new BackToCommand(screenKey));
    }

    public void goBack() {
        executeCommands(new Back());
    }

    public void openPurchaseInfo(Object data) {
        // Sent as one batch: clear the stack, push history, then push info. The stack ends as
        // [history, info], so back from info returns to the history screen.
        executeCommands(
                new BackToCommand(null),
                new ForwardCommand("screen_purchase_history", null),
                new ForwardCommand("screen_purchase_info", data)
        );
    }

    /**
     * Only has an effect when the stack is empty. The screen is then placed without a back-stack
     * entry, so back from it calls exit.
     */
    public void openIfNoScreens(String screenKey, Object data) {
        executeCommands(new InitContainerCommand(screenKey, data));
    }

    public void openScreen(String screenKey) {
        openScreenWithData(screenKey, null);
    }

    public void openScreenWithData(String screenKey, Object data) {
        executeCommands(new ForwardCommand(screenKey, data));
    }

    public void openWithReset(String screenKey, Object data) {
        executeCommands(new ResetCommand(screenKey, data));
    }

    public void replaceToScreen(String screenKey) {
        replaceToScreenWithData(screenKey, null);
    }

    public void replaceToScreenWithData(String screenKey, Object data) {
        // After the clear, the key list is empty, so the replace takes the no-back-stack path. The
        // screen becomes the container root and back from it calls exit.
        executeCommands(
                new BackToCommand(null),
                new ReplaceCommand(screenKey, data)
        );
    }

    public void openTab(String screenKey) {
        openTabWithData(screenKey, null);
    }

    public void openTabWithData(String screenKey, Object data) {
        // Unlike replaceToScreenWithData, this pushes an entry after clearing. For example, [A, B]
        // becomes [X], and back then pops X.
        executeCommands(
                new BackToCommand(null),
                new ForwardCommand(screenKey, data)
        );
    }

    public void openUrl(String url) {
        executeCommands(new UrlCommand(url));
    }

    /**
     * The titleId argument is used as the same request-code key that addListener stores under.
     */
    public void removeListener(Integer titleId) {
        listeners.remove(titleId);
    }

    public void replaceScreen(String screenKey) {
        replaceScreenWithData(screenKey, null);
    }

    public void replaceScreenWithData(String screenKey, Object data) {
        // Replaces only the top screen, keeping the stack depth; on an empty stack it becomes the
        // root without an entry.
        executeCommands(new ReplaceCommand(screenKey, data));
    }

    public void addListener(Integer requestCode, ResultListener listener) {
        listeners.put(requestCode, listener);
    }

    public void openCatalogScreen() {
        executeCommands(new CatalogCommand());
    }

    public void openHome() {
        executeCommands(new MainCommand());
    }

    public void showDialogWithButton(String primaryText, String secondaryText, View.OnClickListener clickListener) {
        executeCommands(new DialogWithButtonCommand(primaryText, secondaryText, clickListener));
    }

    public void showListenerScreen(View.OnClickListener clickListener) {
        executeCommands(new ListenerCommand(clickListener));
    }

    public void showDefaultDialog() {
        executeCommands(new DefaultDialogCommand());
    }

}
