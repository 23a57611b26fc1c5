/*
 * Drives the basket screen in Robolectric against the server that ServerTest provides. Two tests
 * build a BasketProductsAdapter directly on lines made by line() and change a row's count through
 * its EditCountView. The rest log in and use putInAndOpenBasket to put PRODUCT in from its home
 * card and reach the basket tab. They then read the payable total through total() and answer the
 * app's dialogs through answer() and sendPromoCode(). After a click, most checks first call
 * runUntil with a condition naming the state they then read.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.electronic_check.ElectronicCheckDialogFragment;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.edit_count_view.EditCountView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.basket3.BasketFragment;
import app.basket3.BasketProductsAdapter;
import app.binding2.PromoCodeDialog;

import static com.renrevia.sklad.Driving.cardOf;
import static com.renrevia.sklad.Driving.withText;
import static com.renrevia.sklad.Driving.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;

/**
 * The basket tab, reached as a user goes: login, a product put in from a home card, the bottom
 * bar's basket item; the basket and its prices come from the shop's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketTest extends ServerTest {

    /**
     * Name of the product that putInAndOpenBasket looks for on the home screen, and that the
     * basket list is then checked to contain.
     */
    private static final String PRODUCT = "Ибупрофен 200 мг, 50 таблеток";


    /** A count raised in a basket that lists two suggestions keeps both, as both are still offered. */
    @Test
    public void countRaisedBesideTwoSuggestionsKeepsThem() throws Exception {
        // The listener lambda ignores the product id it is given; only the adapter's item count is
        // checked.
        BasketProductsAdapter adapter = new BasketProductsAdapter(productId -> { });
        // Rows 2 and 4 are suggestions whose source ids, 1 and 3, match the product ids of rows 1
        // and 3, so each suggestion sits beside a product it belongs to.
        adapter.setItems(List.of(line(1, 0, false), line(2, 1, true), line(3, 0, false), line(4, 3, true)), null, false);
        RecyclerView rows = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        rows.setLayoutManager(new LinearLayoutManager(rows.getContext()));
        rows.setAdapter(adapter);
        // A RecyclerView has no child rows until it is laid out, so getChildAt(0) below depends on
        // this call.
        layOut(rows);
        ((EditCountView) rows.getChildAt(0).findViewById(R.id.edit_count)).notifyCountChanged(2);
        // Raising product 1 to a count of 2 must drop neither the suggestion tied to it nor the
        // one tied to product 3, so all four rows remain.
        assertEquals(4, adapter.getItemCount());
    }

    /** An offered product lowered to zero leaves the list, and the rows below it move up. */
    @Test
    public void offeredProductLoweredToZeroLeavesTheRows() throws Exception {
        BasketProductsAdapter adapter = new BasketProductsAdapter(productId -> { });
        BasketInfo offered = line(1, 0, false);
        // Marked offered after line() builds it, since line() sets only the suggestion flag.
        offered.setOfferedProduct(true);
        adapter.setItems(List.of(offered, line(2, 0, false)), null, false);
        RecyclerView rows = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        rows.setLayoutManager(new LinearLayoutManager(rows.getContext()));
        rows.setAdapter(adapter);
        // With no item animator, the removed row is detached at once, so the child count after the
        // next layout does not include a row still animating out.
        rows.setItemAnimator(null);
        layOut(rows);
        ((EditCountView) rows.getChildAt(0).findViewById(R.id.edit_count)).notifyCountChanged(0);
        // A second layout applies the removal before the children are counted.
        layOut(rows);
        assertEquals(1, rows.getChildCount());
        // The one row left shows product 2's vendor code, so the row that was below has moved up
        // to position 0.
        assertEquals("Код: 2", ((TextView) rows.getChildAt(0).findViewById(R.id.vendor_code)).getText().toString());
    }

    /**
     * Builds a basket line from a product id, a source id and a suggestion flag. Each line gets
     * the same Price(10, 10, 10), so rows differ only by id, source and flag.
     */
    private static BasketInfo line(long productId, long sourceId, boolean suggestion) {
        BasketInfo line = new BasketInfo();
        line.setProductId(productId);
        line.setSourceId(sourceId);
        line.setMightBeNeededProduct(suggestion);
        line.setSumPrice(new Price(10, 10, 10));
        return line;
    }

    /**
     * One unit makes a total of 119 ₽, and the plus button doubles it to 238 ₽. Adding the first
     * offered product at 299 ₽ gives 238 + 299 = 537 ₽. Ordering then raises the e-receipt dialog,
     * and the toolbar's delete action, confirmed with ok, empties the basket.
     */
    @Test
    public void productPutInShowsItsCountChangesAndTheBasketEmpties() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View basket = putInAndOpenBasket(main);
        RecyclerView products = basket.findViewById(R.id.products_recycler);
        List<String> shown = texts(basket);
        assertTrue(shown.toString(), texts(products).contains(PRODUCT));
        // offered products and the ones the user may need, from the stand-in's lists
        assertTrue(shown.toString(), shown.contains("Спрей для носа с морской водой, 100 мл"));
        assertTrue(shown.toString(), shown.contains("Пластырь бактерицидный, 20 шт."));
        assertEquals("119 ₽", total(basket));

        products.getChildAt(0).findViewById(R.id.plus_btn).performClick();
        runUntil(() -> "238 ₽".equals(total(basket)));
        // runUntil has already seen the new total; layOut refreshes the list before its texts are
        // searched for the count label.
        layOut(basket);
        assertEquals("238 ₽", total(basket));
        assertTrue(texts(products).toString(), texts(products).contains("2 шт."));

        // an offered product put in from its row joins the basket's lines and its total
        RecyclerView offered = basket.findViewById(R.id.offered_products_recycler);
        // getChildAt(0) relies on the offered list having been laid out by the earlier
        // layOut(basket).
        offered.getChildAt(0).findViewById(R.id.add_to_basket).performClick();
        runUntil(() -> "537 ₽".equals(total(basket)));
        layOut(basket);
        assertEquals("537 ₽", total(basket));
        assertTrue(texts(products).toString(), texts(products).contains("Спрей для носа с морской водой, 100 мл"));

        // ordering without e-receipts agreed asks for them first
        basket.findViewById(R.id.book_button).performClick();
        BasketFragment screen = (BasketFragment) currentScreen(main);
        // The receipts dialog is a child fragment of the basket screen, so that fragment manager
        // is polled until the dialog has been added.
        runUntil(() -> !screen.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment receipts = (DialogFragment) screen.getChildFragmentManager().getFragments().get(0);
        assertTrue(receipts instanceof ElectronicCheckDialogFragment);
        assertTrue(receipts.getDialog().isShowing());
        assertEquals(main.getString(R.string.electronic_check_apply),
                ((TextView) receipts.getView().findViewById(R.id.applyElectronicCheck)).getText().toString());
        receipts.dismiss();
        // The receipts dialog gets time to close, so that the delete confirmation below is the
        // latest dialog.
        run(300);

        Toolbar toolbar = basket.findViewById(R.id.toolbar);
        // The delete action is fired through the menu directly; its confirmation dialog is then
        // answered with ok.
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        runUntil(() -> basket.findViewById(R.id.empty_basket).isShown());
        assertTrue(texts(basket).toString(), basket.findViewById(R.id.empty_basket).isShown());
        assertEquals(0, products.getAdapter().getItemCount());
    }

    /**
     * ZDOROVIE10 takes 10 % off 119 ₽, giving 119 × 0.9 = 107.1 ₽. While a code is applied, the
     * apply button reads as delete; tapping it removes the code and restores 119 ₽ and an empty
     * field.
     */
    @Test
    public void knownPromoCodeLowersTheTotalUntilItIsRemoved() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View basket = putInAndOpenBasket(main);
        assertEquals("119 ₽", total(basket));

        assertEquals("Промокод ZDOROVIE10 применён: скидка 10 %", sendPromoCode(basket, "ZDOROVIE10"));
        runUntil(() -> "107.1 ₽".equals(total(basket)));
        assertEquals("107.1 ₽", total(basket));
        TextView apply = basket.findViewById(R.id.applyButton);
        assertEquals("ZDOROVIE10", ((EditText) basket.findViewById(R.id.promoCodeValue)).getText().toString());
        assertEquals(main.getString(R.string.delete), apply.getText().toString());

        // The same button now removes the code, and its removal message comes back through
        // answer().
        apply.performClick();
        assertEquals("Промокод ZDOROVIE10 удалён", answer());
        runUntil(() -> "119 ₽".equals(total(basket)));
        assertEquals("119 ₽", total(basket));
        assertEquals("", ((EditText) basket.findViewById(R.id.promoCodeValue)).getText().toString());
        assertEquals(main.getString(R.string.common_apply_button), apply.getText().toString());
    }

    @Test
    public void unknownPromoCodeIsRefusedWithTheServersMessage() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View basket = putInAndOpenBasket(main);

        assertEquals("Промокод OSEN5 не найден", sendPromoCode(basket, "OSEN5"));
        // run(1500) gives the refused code time to change the total if it were going to; the total
        // must stay 119 ₽ and the field must be emptied.
        run(1500);
        assertEquals("119 ₽", total(basket));
        assertEquals("", ((EditText) basket.findViewById(R.id.promoCodeValue)).getText().toString());
    }

    /**
     * The promo code sheet, shown on the main screen's fragment manager the way the loyalty
     * program screen shows it: an unknown code leaves it open with the server's refusal under the
     * field, a known one is applied, handed on as the sheet's result and closes it.
     */
    @Test
    public void promoCodeSheetShowsARefusalAndHandsOnAnAppliedCode() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        // A one-element array lets the listener lambda store the bundle, since a local captured by
        // a lambda must be effectively final.
        Bundle[] result = new Bundle[1];
        // Registered before the sheet is shown, with main as lifecycle owner, so a result set
        // while the activity is active reaches this listener.
        main.getSupportFragmentManager().setFragmentResultListener(PromoCodeDialog.APPLY_PROMO_CODE_REQUEST_KEY, main,
                (key, bundle) -> result[0] = bundle);
        PromoCodeDialog sheet = new PromoCodeDialog();
        sheet.show(main.getSupportFragmentManager(), "EnterPromoCodeBottomSheet");
        // Lets the show transaction complete so the sheet's views are in place before its binding
        // is used.
        run(300);

        sheet.binding.promoCodeInputText.setText("OSEN5");
        sheet.binding.applyButton.performClick();
        // The refusal arrives after the request returns, so the test waits for the field's error;
        // the sheet stays added.
        runUntil(() -> sheet.binding.promoCodeInputLayout.getError() != null);
        assertEquals("Промокод OSEN5 не найден", String.valueOf(sheet.binding.promoCodeInputLayout.getError()));
        assertTrue(sheet.isAdded());

        sheet.binding.promoCodeInputText.setText("vesna_20");
        // Typing a new code clears the earlier error before apply is tapped.
        assertEquals(null, sheet.binding.promoCodeInputLayout.getError());
        sheet.binding.applyButton.performClick();
        runUntil(() -> result[0] != null);
        // The code was typed in lower case, yet the message names it as VESNA_20.
        assertEquals("Промокод VESNA_20 применён: скидка 20 %", result[0].getString(PromoCodeDialog.APPLY_PROMO_CODE_MESSAGE_KEY));
        run(300);
        // Once the result has been handed on, the sheet is dismissed and is no longer added.
        assertFalse(sheet.isAdded());
    }

    /** Types the code and taps apply: the message of the dialog that answers, closed with its button. */
    private static String sendPromoCode(View basket, String code) throws InterruptedException {
        ((EditText) basket.findViewById(R.id.promoCodeValue)).setText(code);
        basket.findViewById(R.id.applyButton).performClick();
        return answer();
    }

    /** Waits for the app's dialog, reads its message and taps its button. */
    private static String answer() throws InterruptedException {
        // The latest dialog from before the tap is remembered, so the wait ends only on a dialog
        // opened after it and not on one already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // Tapping ok closes the dialog, and run(300) lets it go before the caller continues.
        dialog.findViewById(R.id.ok_button).performClick();
        run(300);
        return message;
    }

    private static String total(View basket) {
        // Returns the payable total as shown, for example "119 ₽". Tests compare it as text, so
        // the format matters as much as the amount.
        return ((TextView) basket.findViewById(R.id.total_payable_value)).getText().toString();
    }

    /** Puts the product in from its home card and opens the basket tab: the basket's view. */
    private static View putInAndOpenBasket(MainActivity main) throws InterruptedException {
        RecyclerView home = home(main);
        // The home list is laid out so that its cards exist as children when cardOf searches for
        // the product's card.
        layOut(home);
        View card = cardOf(home, PRODUCT);
        assertNotNull(card);
        find(card, AddToBasketView.class).findViewById(R.id.to_basket_btn).performClick();
        // A fixed pause for the add-to-basket request before the tab is switched.
        run(2500);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        // Both the screen and its view must exist before getView() is used below.
        runUntil(() -> currentScreen(main) instanceof BasketFragment && currentScreen(main).getView() != null);
        View basket = currentScreen(main).getView();
        RecyclerView products = basket.findViewById(R.id.products_recycler);
        runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        // Once the product list has rows, the extra run(1000) gives the rest of the screen, such
        // as the total, time to settle before tests read it.
        run(1000);
        return basket;
    }
}
