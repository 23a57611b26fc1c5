/*
 * One plain test checks how IndividualBonuses groups bonus lines. The screen tests build a basket
 * of two ibuprofen and one spray through the UI (basketWithIbuprofenAndSpray), fetch replacements
 * for a pharmacy from BasketReplacementManager (load), open the replacement screen through the
 * tab's router, and click the offers' arrows, checking counts in the BasketManager singleton. The
 * first two screen tests call load before openReplacements, and the screen then lists those
 * offers. One test instead goes through checkout step one and step two. Since BasketManager
 * persists between tests, the basket builder clears it first.
 */
package com.renrevia.sklad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.ProductReplacementModel;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.IndividualBonusesProduct;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsRequest;
import com.renrevia.sklad.data.remote.dto.basket.ShortProduct;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment;
import com.renrevia.sklad.ui.basket.order.replacement.ReplacementFragment;
import com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.basket.BasketReplacementManager;
import app.basket3.BasketFragment;
import app.basket2.BasketManager;
import app.navigation.RouterProvider;
import app.replacement.ReplacerViewHolder;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.currentTab;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Checkout's replacements: a basket whose products the chosen pharmacy lacks, the replacements
 * loaded as the pickup step loads them (BasketReplacementManager.getReplacementModel) and the
 * screen opened as its replacements button opens it (the tab's router, screen_create_order_replacement).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementTest extends ServerTest {

    /**
     * Product ids as the basket and the server know them; Ketorol is the offered replacement of
     * the ibuprofen, and the other spray that of the spray.
     */
    private static final long IBUPROFEN = 102;
    private static final long SPRAY = 106;
    private static final long KETOROL = 110;
    private static final long OTHER_SPRAY = 115;
    /** Holds one ibuprofen of the two and no spray; holds the seed's replacements of both. */
    private static final long PHARMACY = 13;

    /** The bonus response's lines are grouped by product, those without a product id together. */
    @Test
    public void bonusLinesWithoutAProductIdAreGroupedTogether() {
        // Three lines: one for product 102 and two without a product id.
        IndividualBonuses bonuses = new IndividualBonuses();
        bonuses.setListBonuses(Arrays.asList(bonus(IBUPROFEN, 10), bonus(null, 1), bonus(null, 2)));
        List<IndividualBonusesProduct> grouped = bonuses.getGroupedProducts();
        // The two id-less lines form one group, so two groups result; the id-less group is second,
        // with sum 1 + 2 = 3.
        assertEquals(2, grouped.size());
        assertEquals(3.0, grouped.get(1).getSum(), 0);
    }

    private static IndividualBonusesProduct bonus(Long productId, double sum) {
        IndividualBonusesProduct bonus = new IndividualBonusesProduct(productId);
        // Each line gets a count of one.
        bonus.setCount(1L);
        bonus.setSum(sum);
        return bonus;
    }

    @Test
    public void oneReplacementAcceptedAndOneDeclined() throws Exception {
        MainActivity main = basketWithIbuprofenAndSpray();
        // This pharmacy lacks part of both products, and the model offers one replacement for each
        // of them.
        ProductReplacementModel model = load(PHARMACY);
        assertEquals(2, model.getReplacements().size());
        View screen = openReplacements(main);
        runUntil(() -> texts(screen).contains("Кеторол 10 мг, 20 таблеток"));
        List<String> shown = texts(screen);
        // 537 ₽ matches the request's 238 for two ibuprofen plus 299 for the spray; 477 ₽ is 537
        // less the 60 ₽ saving.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Замены товаров", "Ибупрофен 200 мг, 50 таблеток",
                "Кеторол 10 мг, 20 таблеток", "Спрей для носа с морской водой, 100 мл",
                "Спрей назальный с морской солью, 30 мл", "Выгода 60 ₽", "537 ₽", "477 ₽")));

        // the ibuprofen's replacement accepted with its arrow, the spray's left as it is
        replacers(screen).get(0).itemView.performClick();
        // The replacement's arrow swaps the whole line: both ibuprofen become two Ketorol, and the
        // confirm button appears.
        runUntil(() -> BasketManager.getInstance().getProductCount(KETOROL) == 2
                && BasketManager.getInstance().getProductCount(IBUPROFEN) == 0
                && screen.findViewById(R.id.exchange_order_btn).getVisibility() == View.VISIBLE);
        // the replacement now heads its offer, the product it replaced below it
        layOut(screen);
        // texts lists rows top to bottom; the replacement must be found, and above the ibuprofen.
        List<String> swapped = texts(screen);
        int replacement = swapped.indexOf("Кеторол 10 мг, 20 таблеток");
        assertTrue(swapped.toString(), replacement >= 0 && replacement < swapped.indexOf("Ибупрофен 200 мг, 50 таблеток"));
        // Confirming leaves the replacement screen with the swap kept.
        screen.findViewById(R.id.exchange_order_btn).performClick();
        runUntil(() -> !(currentScreen(main) instanceof ReplacementFragment));
        assertEquals(0, BasketManager.getInstance().getProductCount(IBUPROFEN));
        assertEquals(2, BasketManager.getInstance().getProductCount(KETOROL));
        // The spray's offer, left untouched, leaves the spray in and its replacement out.
        assertEquals(1, BasketManager.getInstance().getProductCount(SPRAY));
        assertEquals(0, BasketManager.getInstance().getProductCount(OTHER_SPRAY));
    }

    @Test
    public void swappedBackItIsUndoneAndReplaceAllTakesEvery() throws Exception {
        MainActivity main = basketWithIbuprofenAndSpray();
        load(PHARMACY);
        View screen = openReplacements(main);
        // Waits until the offers' rows are bound before clicking an arrow.
        runUntil(() -> !replacers(screen).isEmpty());

        // the arrow twice: the ibuprofen back in the basket, its replacement out
        replacers(screen).get(0).itemView.performClick();
        runUntil(() -> BasketManager.getInstance().getProductCount(KETOROL) == 2
                && screen.findViewById(R.id.exchange_order_btn).getVisibility() == View.VISIBLE);
        // A second click on the same arrow undoes the swap: two ibuprofen again and no Ketorol.
        replacers(screen).get(0).itemView.performClick();
        runUntil(() -> BasketManager.getInstance().getProductCount(IBUPROFEN) == 2
                && screen.findViewById(R.id.exchange_order_btn).getVisibility() == View.VISIBLE);
        assertEquals(0, BasketManager.getInstance().getProductCount(KETOROL));

        // the remark's hint, then every replacement taken at once
        screen.findViewById(R.id.exchange_hint_ib).performClick();
        // The hint button shows a dialog, which is dismissed before the next click.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Replace-all takes every offer at once, including the ibuprofen's one that was just
        // undone.
        screen.findViewById(R.id.exchange_all_btn).performClick();
        runUntil(() -> !(currentScreen(main) instanceof ReplacementFragment));
        // The spray's replacement is polled for after the screen closes, then all four counts are
        // checked.
        runUntil(() -> BasketManager.getInstance().getProductCount(OTHER_SPRAY) == 1);
        assertEquals(2, BasketManager.getInstance().getProductCount(KETOROL));
        assertEquals(0, BasketManager.getInstance().getProductCount(IBUPROFEN));
        assertEquals(0, BasketManager.getInstance().getProductCount(SPRAY));
    }

    /** Step two for one pharmacy, back, another: its replacements confirmed, step two stays on it. */
    @Test
    public void pharmacyChangedBeforeTheReplacementsStaysOnStepTwo() throws Exception {
        MainActivity main = basketWithIbuprofenAndSpray();
        // the basket on the server, where step one reads it
        long phone = Driving.phone();
        // Step one reads the basket from the server, so the local basket must have reached the
        // server first.
        runUntil(() -> server.inBasketOf(phone, IBUPROFEN) == 2 && server.inBasketOf(phone, SPRAY) == 1);
        // The basket's booking button opens checkout step one.
        currentScreen(main).getView().findViewById(R.id.book_button).performClick();
        stepTwoAt(main, "Тверь, ул. Советская, 10");
        // Back from step two returns to step one, where a second pharmacy is chosen.
        main.onBackPressed();
        View step = stepTwoAt(main, "Тверь, ул. Горького, 71");
        // Picks the single-order option before waiting for step two's replacements button.
        runUntil(() -> step.findViewById(R.id.all_products_in_one_order_btn) != null);
        step.findViewById(R.id.all_products_in_one_order_btn).performClick();
        View button = step.findViewById(R.id.order_step_two_exchange_btn);
        runUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The replacements screen opened from step two's own button, not from the router.
        runUntil(() -> currentScreen(main) instanceof ReplacementFragment && currentScreen(main).getView() != null);
        View screen = currentScreen(main).getView();
        runUntil(() -> !replacers(screen).isEmpty());
        // Accepts the first offer and confirms it.
        replacers(screen).get(0).itemView.performClick();
        runUntil(() -> screen.findViewById(R.id.exchange_order_btn).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.exchange_order_btn).performClick();
        // step two again, reloaded with the replacement
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepTwoFragment && currentScreen(main).getView() != null
                && texts(currentScreen(main).getView()).contains("Кеторол 10 мг, 20 таблеток"));
        // Step two reloaded after the confirmation shows the second pharmacy and not the first.
        List<String> shown = texts(currentScreen(main).getView());
        assertTrue(shown.toString(), shown.contains("Тверь, ул. Горького, 71"));
        assertFalse(shown.toString(), shown.contains("Тверь, ул. Советская, 10"));
    }

    @Test
    public void pharmacyHoldingNoReplacementOffersNone() throws Exception {
        basketWithIbuprofenAndSpray();
        // pharmacy 11 lacks the spray, and does not hold its replacement
        ProductReplacementModel model = load(11);
        // With no offer, both the list and the title are null, not empty.
        assertNull(model.getReplacements());
        assertNull(model.getTitle());
    }

    /**
     * A new user's basket, put together as on the basket tab: two of the ibuprofen (its home card,
     * then the count's plus) and the spray from the offered products.
     */
    private static MainActivity basketWithIbuprofenAndSpray() throws Exception {
        // what an earlier test's user left in the app's local basket
        BasketManager.getInstance().clear();
        // Logging in creates a new user for this test.
        android.content.Intent mainIntent = Driving.logIn(server);
        // Sets the next e-receipt message time an hour ahead (3 600 000 ms) before the main screen
        // opens.
        app.basket2.UserPrefs.getInstance().setNextElectronicCheckMessageTime(System.currentTimeMillis() + 3_600_000L);
        MainActivity main = Driving.openMain(mainIntent);
        RecyclerView home = home(main);
        layOut(home);
        // The home card's basket view holds the button that adds the first unit.
        Driving.find(Driving.cardOf(home, "Ибупрофен 200 мг, 50 таблеток"), AddToBasketView.class)
                .findViewById(R.id.to_basket_btn).performClick();
        runUntil(() -> BasketManager.getInstance().getProductCount(IBUPROFEN) == 1);
        // A fixed 2.5 s of looper time passes before switching to the basket tab.
        Driving.run(2500);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        runUntil(() -> currentScreen(main) instanceof BasketFragment && currentScreen(main).getView() != null);
        View basket = currentScreen(main).getView();
        RecyclerView products = basket.findViewById(R.id.products_recycler);
        // The basket list loads asynchronously; a row must exist before its plus button is
        // clicked.
        runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        Driving.run(1000);
        // The first row is the ibuprofen; its plus raises the count from one to two.
        products.getChildAt(0).findViewById(R.id.plus_btn).performClick();
        runUntil(() -> BasketManager.getInstance().getProductCount(IBUPROFEN) == 2);
        layOut(basket);
        RecyclerView offered = basket.findViewById(R.id.offered_products_recycler);
        runUntil(() -> offered.getChildCount() > 0);
        // The first offered product is the spray, as the count check after it confirms.
        offered.getChildAt(0).findViewById(R.id.add_to_basket).performClick();
        runUntil(() -> BasketManager.getInstance().getProductCount(SPRAY) == 1);
        assertEquals(2, BasketManager.getInstance().getProductCount(IBUPROFEN));
        assertEquals(1, BasketManager.getInstance().getProductCount(SPRAY));
        return main;
    }

    /** The replacements at the pharmacy for the basket, requested as the pickup step requests them. */
    private static ProductReplacementModel load(long pharmacyId) throws Exception {
        // The manager from the app's component; clearing and resetting it drops replacements left
        // by an earlier load.
        BasketReplacementManager manager = AprilApp.getInstance().getAppComponent().basketReplacementManager();
        manager.clearReplacements();
        manager.resetReplacements();
        // The request lists two ibuprofen for 238 and one spray for 299, the same basket the UI
        // built.
        BasketReplacementsRequest request = new BasketReplacementsRequest(3L, pharmacyId, false,
                Arrays.asList(new ShortProduct(IBUPROFEN, 2, 238.0), new ShortProduct(SPRAY, 1, 299.0)));
        ProductReplacementModel[] model = new ProductReplacementModel[1];
        // The result arrives in the subscriber; the array holds it, and runUntil pumps the looper
        // until it is set.
        manager.getReplacementModel(request, OrderReceiptOptionEnum.ALL_PRODUCTS_IN_ONE_ORDER)
                .subscribe(loaded -> model[0] = loaded);
        runUntil(() -> model[0] != null);
        return model[0];
    }

    /** The replacements screen, opened on the basket tab as the pickup step's replacements button does. */
    private static View openReplacements(MainActivity main) throws Exception {
        ((RouterProvider) currentTab(main)).getRouter().openScreen("screen_create_order_replacement");
        // The router call returns before the screen exists, so its fragment and view are awaited.
        runUntil(() -> currentScreen(main) instanceof ReplacementFragment && currentScreen(main).getView() != null);
        View screen = currentScreen(main).getView();
        // Laid out so the rows exist for the callers' text and holder lookups.
        layOut(screen);
        return screen;
    }

    /** The pharmacy's row chosen on step one's list: step two for it. */
    private static View stepTwoAt(MainActivity main, String pharmacy) throws Exception {
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepOneFragment && currentScreen(main).getView() != null);
        RecyclerView pharmacies = currentScreen(main).getView().findViewById(R.id.pharmacies_recycler);
        // Layout runs inside the poll because the pharmacy rows are bound as the list loads.
        runUntil(() -> {
            layOut(pharmacies);
            return Driving.cardOf(pharmacies, pharmacy) != null;
        });
        // The pharmacy's card is found by its address and clicked to open step two.
        Driving.cardOf(pharmacies, pharmacy).performClick();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepTwoFragment && currentScreen(main).getView() != null);
        View step = currentScreen(main).getView();
        // Step two counts as loaded once the chosen pharmacy's address appears in its text.
        runUntil(() -> {
            layOut(step);
            return texts(step).contains(pharmacy);
        });
        return step;
    }

    /** The offers' arrows on screen, top first. */
    private static List<ReplacerViewHolder> replacers(View screen) {
        // Lays out the list first so newly bound offer rows are counted.
        layOut(screen);
        RecyclerView list = screen.findViewById(R.id.order_exchanges_rv);
        List<ReplacerViewHolder> found = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows held by ReplacerViewHolder are kept, so any other rows are skipped; the
            // list keeps the children's on-screen order.
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ReplacerViewHolder) {
                found.add((ReplacerViewHolder) holder);
            }
        }
        return found;
    }
}
