/*
 * Walks checkout end to end through Robolectric. openStepTwo puts one product into the basket from
 * a home card, opens the basket tab, starts checkout and picks a pharmacy, reaching step two. From
 * there the tests pay in cash, pay by card, open the seller's details or meet a server refusal.
 * Assertions check the screens through shown, which lays out and collects the texts of the current
 * screen, and the test server's order ids and basket counts for the logged-in phone. The refusal
 * test turns the product's stock off and restores it in a finally block, so a failed wait still
 * leaves the product in stock.
 */
package com.renrevia.sklad;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment;
import com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment;
import com.renrevia.sklad.ui.basket.seller_details.SellerDetailsFragment;
import com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessFragment;
import com.renrevia.sklad.ui.pay.PayActivity;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.basket2.BasketManager;
import app.orderpayment.PurchaseFragment;
import app.purchasehistory2.PurchaseHistoryFragment;
import app.basket2.UserPrefs;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.phone;
import static com.renrevia.sklad.Driving.currentTab;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout's step two and the order, reached as a user goes: login, a product put into the basket
 * from a home card, the basket tab's checkout button, a pharmacy chosen on step one's list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {

    /**
     * The product's title, used to find its home card and to recognise it on later screens.
     */
    private static final String PRODUCT = "Ибупрофен 200 мг, 50 таблеток";
    /**
     * The same product's id, used for basket counts on the server and in BasketManager; it must
     * match PRODUCT.
     */
    private static final long PRODUCT_ID = 102;
    /**
     * The pharmacy row chosen on step one's list, expected again on step two, the success screen
     * and the order's screen.
     */
    private static final String PHARMACY = "Тверь, ул. Советская, 10";

    @Test
    public void orderPaidOnReceiptShowsSuccessAndEmptiesTheBasket() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = openStepTwo(main);
        assertTrue(texts(screen).contains(PHARMACY));

        // Cash is chosen before continuing, so the order is made without opening a payment page.
        screen.findViewById(R.id.payWithCashBlock).performClick();
        screen.findViewById(R.id.continue_button).performClick();
        // The success fragment can appear before its order line is filled, so both are awaited.
        runUntil(() -> currentScreen(main) instanceof OrderSuccessFragment
                && shown(main).stream().anyMatch(text -> text.startsWith("Заказ №")));

        // The new order is taken as the first id the server lists for this phone, and the success
        // message must carry that id.
        long order = server.orderIdsOf(phone()).get(0);
        String message = texts(currentScreen(main).getView()).stream().filter(text -> text.startsWith("Заказ №"))
                .findFirst().get();
        // The message puts a space after the number sign, unlike the history card. For example, id
        // 42 gives a line starting with "Заказ № 42 от " that also names the chosen pharmacy.
        assertTrue(message, message.startsWith("Заказ № " + order + " от ") && message.contains(PHARMACY));
        // The basket must be emptied on both sides, the server's basket and the app's local
        // BasketManager count.
        assertEquals(0, server.inBasketOf(phone(), PRODUCT_ID));
        assertEquals(0, BasketManager.getInstance().getProductCount(PRODUCT_ID));

        // "Мои заказы" opens the order history, which lists it, and it opens with its status and product
        currentScreen(main).getView().findViewById(R.id.finish_button).performClick();
        runUntil(() -> currentScreen(main) instanceof PurchaseHistoryFragment && currentScreen(main).getView() != null);
        RecyclerView history = currentScreen(main).getView().findViewById(R.id.history_rv);
        // The history's rows arrive after its fragment does, so each poll lays the list out again
        // until the new order's card can be found.
        runUntil(() -> {
            layOut(history);
            return Driving.cardOf(history, "Заказ №" + order) != null;
        });
        Driving.cardOf(history, "Заказ №" + order).performClick();
        // Waiting for the product text makes sure the order's own rows are loaded, not just its
        // fragment.
        runUntil(() -> currentScreen(main) instanceof PurchaseFragment && shown(main).contains(PRODUCT));
        assertTrue(shown(main).toString(), shown(main).containsAll(List.of("Новый", PHARMACY, PRODUCT)));
    }

    /** Paid by card: the order is made and its payment page (the stand-in bank's) opens in PayActivity. */
    @Test
    public void orderPaidByCardOpensItsPaymentPage() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = openStepTwo(main);

        // Choosing card payment must change the screen to offer "Оплатить картой" before
        // continuing.
        screen.findViewById(R.id.payWithCardBlock).performClick();
        assertTrue(shown(main).contains("Оплатить картой"));
        screen.findViewById(R.id.continue_button).performClick();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // poll stores the intent it found.
        Intent[] pay = new Intent[1];
        // getNextStartedActivity hands each recorded intent out once, so the intent that ended the
        // wait is kept rather than fetched again.
        runUntil(() -> (pay[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(pay[0]);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        // The order travels to PayActivity as a serialized extra under this key; its id must be
        // the server's new order.
        OrderInfo order = (OrderInfo) pay[0].getSerializableExtra("extra_order_info");
        assertEquals((long) server.orderIdsOf(phone()).get(0), order.getId());
        // The order's mobile payment URL must point at the server's bank page.
        assertTrue(order.getPaymentURLMobile(), order.getPaymentURLMobile().contains("/bank/pay?payment="));
    }

    @Test
    public void sellerDetailsOpenFromStepTwo() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = openStepTwo(main);

        // The seller details screen is awaited until it names the chosen pharmacy, so its texts
        // are loaded before they are read.
        screen.findViewById(R.id.seller_details).performClick();
        runUntil(() -> currentScreen(main) instanceof SellerDetailsFragment && shown(main).contains(PHARMACY));
        List<String> details = shown(main);
        assertTrue(details.toString(), details.containsAll(List.of("Склад", "Тверь, ул. Складская, 1",
                "ИНН 6950000001, ОГРН 1026900000001", "08:00–22:00")));
        // back returns to step two
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepTwoFragment);
        assertTrue(currentScreen(main) instanceof CreateOrderStepTwoFragment);
    }

    /**
     * The pharmacies sold the product out before the order was sent: the server refuses it, the step
     * stays with the error and its retry, which orders once the product is back in stock.
     */
    @Test
    public void refusedOrderShowsTheErrorAndItsRetry() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = openStepTwo(main);
        // The phone's order ids before the refusal, to prove the refused attempt made no order.
        List<Long> before = server.orderIdsOf(phone());

        // With the product out of stock the server refuses the order.
        server.setInStock(PRODUCT_ID, false);
        // The snackbar is attached to the window rather than to the fragment's view, so the whole
        // decor view is searched.
        View window = main.getWindow().getDecorView();
        try {
            screen.findViewById(R.id.continue_button).performClick();
            runUntil(() -> withText(window, "Повторить") != null && withText(window, "Повторить").isShown());
        } finally {
            // Restored in finally so that the retry below, and any later test using this server,
            // finds the product in stock even if the wait failed.
            server.setInStock(PRODUCT_ID, true);
        }
        // the snackbar with the server's error and its retry
        List<String> shown = texts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("Ошибка сервера", "Повторить")));
        assertTrue(currentScreen(main) instanceof CreateOrderStepTwoFragment);
        // The refusal made no order and left the product's single unit in the server's basket.
        assertEquals(before, server.orderIdsOf(phone()));
        assertEquals(1, server.inBasketOf(phone(), PRODUCT_ID));

        // The retry sends the same order again, now with the product back in stock.
        withText(window, "Повторить").performClick();
        runUntil(() -> currentScreen(main) instanceof OrderSuccessFragment);
        // Exactly one order is added by the successful retry.
        assertEquals(before.size() + 1, server.orderIdsOf(phone()).size());
    }

    /**
     * The product put in from home, the basket tab's checkout button, and the pharmacy's row chosen
     * on step one's list.
     */
    static View openStepTwo(MainActivity main) throws Exception {
        // the e-receipt reminder put off, as its dialog's "later" does
        UserPrefs.getInstance().setNextElectronicCheckMessageTime(System.currentTimeMillis() + 3_600_000L);
        // The reminder's time is pushed an hour ahead first, so its dialog does not show over the
        // screens the helper taps through.
        RecyclerView home = home(main);
        layOut(home);
        View card = Driving.cardOf(home, PRODUCT);
        assertNotNull(card);
        // The add button is looked up inside the card's AddToBasketView, since the card holds
        // other clickable views.
        Driving.find(card, AddToBasketView.class).findViewById(R.id.to_basket_btn).performClick();
        // The product must reach the server's basket before the basket tab is opened, or the tab
        // could show an empty basket.
        runUntil(() -> server.inBasketOf(phone(), PRODUCT_ID) > 0);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        // The basket tab is recognised by its fragment tag and is awaited until it lists the
        // product.
        runUntil(() -> currentTab(main) != null && "screen_basket".equals(currentTab(main).getTag())
                && shown(main).contains(PRODUCT));
        currentScreen(main).getView().findViewById(R.id.book_button).performClick();
        // Checkout's step one replaces the basket screen; its view must exist before its pharmacy
        // list is read.
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepOneFragment && currentScreen(main).getView() != null);

        RecyclerView pharmacies = currentScreen(main).getView().findViewById(R.id.pharmacies_recycler);
        // The pharmacies load after the list's adapter is set, so both a non-empty adapter and the
        // chosen pharmacy's text are awaited.
        runUntil(() -> pharmacies.getAdapter() != null && pharmacies.getAdapter().getItemCount() > 0
                && shown(main).contains(PHARMACY));
        Driving.cardOf(pharmacies, PHARMACY).performClick();
        // Step two is awaited until it shows the product, so callers get a screen whose texts are
        // already loaded.
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepTwoFragment && shown(main).contains(PRODUCT));
        assertTrue(shown(main).toString(), shown(main).contains(PRODUCT));
        return currentScreen(main).getView();
    }

    /** The texts of the screen on the tab, laid out. */
    private static List<String> shown(MainActivity main) {
        Fragment screen = currentScreen(main);
        // Returns an empty list while no screen or view exists, so waits can poll it across screen
        // changes without failing on null.
        if (screen == null || screen.getView() == null) {
            return List.of();
        }
        // Laid out first so that newly bound rows are views whose texts can be collected.
        layOut(screen.getView());
        return texts(screen.getView());
    }
}
