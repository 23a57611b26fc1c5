package com.renrevia.sklad;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.terrakok.cicerone.Command;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order.DeliveryConfirmOrderFragment;
import com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment;
import com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment;
import com.renrevia.sklad.ui.basket.seller_details.SellerDetailsFragment;
import com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessFragment;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.search.SuggestItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.RouterStore;
import app.util.FormatUtils;
import app.navigation2.ForwardCommand;
import app.tabcontainer.TabContainerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.currentTab;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;

/**
 * Checkout, step one, reached as a user goes: login, products put into the basket from home
 * cards, the basket tab's checkout button; then pickup from a pharmacy or delivery to an address.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTest {

    private static final String PRODUCT = "Ибупрофен 200 мг, 50 таблеток";

    /** Each test starts on a device whose basket is empty, as after a fresh install. */
    @After
    public void emptyTheBasketOnTheDevice() {
        app.basket2.BasketManager.getInstance().clear();
    }

    @Test
    public void pickupFromAPharmacyChosenOnTheMapGoesOnToStepTwo() throws Exception {
        MainActivity main = openStepOne();
        View screen = currentScreen(main).getView();
        // the step's two ways, the profile's phone, the availability legend
        EditText phone = screen.findViewById(R.id.phone_input);
        runUntil(() -> phone.getText().toString().startsWith("+7 (916) 000-00-"));
        assertTrue(phone.getText().toString().startsWith("+7 (916) 000-00-"));
        assertTrue(texts(screen).containsAll(Arrays.asList("Самовывоз", "Доставка",
                "Всё в наличии", "Есть не всё", "Нет в наличии")));

        // the pharmacies of the city that hold some of the products, each with the stock of each product
        RecyclerView pharmacies = screen.findViewById(R.id.pharmacies_recycler);
        runUntil(() -> pharmacies.getAdapter().getItemCount() == 3);
        layOut(screen);
        List<String> shown = texts(pharmacies);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Тверь, ул. Советская, 10", "08:00–22:00",
                "Тверь, пр. Ленина, 5", "Тверь, ул. Горького, 71")));
        // one mark per product, the last put in first: Ленина holds 6 sprays and 4 ibuprofens, Советская 10 ibuprofens alone
        RecyclerView lenina = Driving.cardOf(pharmacies, "Тверь, пр. Ленина, 5").findViewById(R.id.color_indicator_rv);
        RecyclerView sovetskaya = Driving.cardOf(pharmacies, "Тверь, ул. Советская, 10").findViewById(R.id.color_indicator_rv);
        assertEquals(2, lenina.getAdapter().getItemCount());
        assertEquals(Arrays.asList("6", "4"), texts(lenina));
        assertEquals(Arrays.asList("10"), texts(sovetskaya));

        // the map shows a placemark for each; a tap on one shows that pharmacy and its stock
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.map_list_switch, 0));
        MapView map = screen.findViewById(R.id.map_container);
        assertTrue(map.isShown());
        Driving.tap(map, new Point(56.8420, 35.9020));
        Driving.run(300);
        layOut(screen);
        View sheet = screen.findViewById(R.id.pharmacy_bottom_sheet);
        List<String> card = texts(sheet);
        assertTrue(card.toString(), card.containsAll(Arrays.asList("Тверь, пр. Ленина, 5", "круглосуточно", "6", "4")));

        // chosen: the router is asked for step two with that pharmacy's pre-order
        List<Command> commands = interceptNavigation(main);
        sheet.findViewById(R.id.choose_button).performClick();
        Driving.run(100);
        ForwardCommand forward = (ForwardCommand) commands.get(0);
        assertEquals("screen_create_order_step_2", forward.getScreenKey());
        PreOrderInfo preOrder = (PreOrderInfo) forward.getObjectData();
        assertEquals(12, preOrder.getPharmacyInfo().getId());
        assertEquals(phone.getText().toString().replaceAll("\\D", ""), preOrder.getProfileForOrder().getPhone());
    }

    /** Pickup where the pharmacy holds the whole basket, taken as two orders: one order still, listed once at its price. */
    @Test
    public void pickupWithTheWholeBasketInStockAsTwoOrdersListsItOnce() throws Exception {
        MainActivity main = openStepOne();
        RecyclerView pharmacies = currentScreen(main).getView().findViewById(R.id.pharmacies_recycler);
        runUntil(() -> {
            layOut(pharmacies);
            return Driving.cardOf(pharmacies, "Тверь, пр. Ленина, 5") != null;
        });
        // Ленина holds both the ibuprofen and the spray
        Driving.cardOf(pharmacies, "Тверь, пр. Ленина, 5").performClick();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepTwoFragment && currentScreen(main).getView() != null
                && texts(currentScreen(main).getView()).contains("418 ₽"));
        View step = currentScreen(main).getView();
        layOut(step);
        View twoOrders = step.findViewById(R.id.two_orders_btn);
        assertTrue(twoOrders.isShown());
        twoOrders.performClick();
        Driving.run(500);
        layOut(step);
        List<String> shown = texts(step);
        assertEquals(shown.toString(), 1, shown.stream().filter(PRODUCT::equals).count());
        assertEquals(shown.toString(), 1, shown.stream().filter("Спрей для носа с морской водой, 100 мл"::equals).count());
        assertEquals("418 ₽", ((TextView) step.findViewById(R.id.summary_price)).getText().toString());
    }

    @Test
    public void deliveryToAPickedAddressWithAChosenSlotIsConfirmedAndPaid() throws Exception {
        MainActivity main = openStepOne();
        View screen = openDelivery(main);
        // the days and their slots from the stand-in: tomorrow and the day after
        Spinner days = screen.findViewById(R.id.time_slots_date_spinner);
        runUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        assertTrue(screen.findViewById(R.id.delivery_tomorrow_tv).isShown());

        pickAddress(screen, "советская 20", "Тверь, ул. Советская, 20");
        runUntil(() -> screen.findViewById(R.id.delivery_continue_block).isShown());
        assertTrue(screen.findViewById(R.id.delivery_continue_block).isShown());

        // the day after tomorrow, its second slot
        days.setSelection(1);
        layOut(screen);
        Driving.run(100);
        Spinner slots = screen.findViewById(R.id.time_slot_spinner);
        slots.setSelection(1);
        layOut(screen);
        Driving.run(100);
        ((EditText) screen.findViewById(R.id.apartment_input)).setText("12");

        // the confirmation: the products, the delivery's cost, the address and the total (119 + 299 for the products, 199 the delivery)
        View confirmation = toConfirmation(main, screen);
        List<String> shown = texts(confirmation);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(PRODUCT, FormatUtils.formatRubles(199),
                "Тверь, ул. Советская, 20", main.getString(R.string.order_step_two_seller_details))));
        assertEquals(FormatUtils.formatRubles(119 + 299 + 199), ((TextView) confirmation.findViewById(R.id.totalSum)).getText().toString());

        // confirmed: the delivery order made at the pharmacy the delivery check chose, with the slot, paid at the bank
        long phone = Driving.phone();
        server.setBankPays(true);
        try {
            confirmation.findViewById(R.id.payButton).performClick();
            Driving.payAtTheBank(main);
        } finally {
            server.setBankPays(false);
        }
        runUntil(() -> currentScreen(main) instanceof OrderSuccessFragment);
        assertTrue(currentScreen(main) instanceof OrderSuccessFragment);
        com.google.gson.JsonObject order = server.newestOrderOf(phone);
        assertEquals(12, order.get("pharmacyID").getAsLong());
        assertTrue(order.get("isDelivery").getAsBoolean());
        assertTrue(order.get("deliveryAddress").getAsString().startsWith("Тверь, ул. Советская, 20"));
        assertTrue(order.get("deliveryTimeStart").getAsString().endsWith("T13:00:00Z"));
        assertTrue(order.get("deliveryTimeEnd").getAsString().endsWith("T17:00:00Z"));
        assertTrue(order.get("isPaid").getAsBoolean());
    }

    /** The product sold out before the delivery was confirmed: the server refuses the order, the error and its retry show. */
    @Test
    public void aDeliveryOrderTheServerRefusesShowsTheErrorAndItsRetry() throws Exception {
        MainActivity main = openStepOne();
        View screen = openDelivery(main);
        pickAddress(screen, "советская 20", "Тверь, ул. Советская, 20");
        runUntil(() -> screen.findViewById(R.id.delivery_continue_block).isShown());
        View confirmation = toConfirmation(main, screen);
        long phone = Driving.phone();
        List<Long> before = server.orderIdsOf(phone);

        server.setInStock(102, false);
        View window = main.getWindow().getDecorView();
        try {
            confirmation.findViewById(R.id.payButton).performClick();
            runUntil(() -> Driving.withText(window, "Повторить") != null && Driving.withText(window, "Повторить").isShown());
        } finally {
            server.setInStock(102, true);
        }
        assertTrue(texts(window).containsAll(Arrays.asList("Ошибка сервера", "Повторить")));
        assertTrue(currentScreen(main) instanceof DeliveryConfirmOrderFragment);
        assertTrue(confirmation.findViewById(R.id.payButton).isShown());
        assertEquals(before, server.orderIdsOf(phone));

        // back leaves the confirmation for step one, and no further
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepOneFragment);
        Driving.run(300);
        assertTrue(currentScreen(main) instanceof CreateOrderStepOneFragment);

        // on again: the seller's details open from the confirmation
        confirmation = toConfirmation(main, currentScreen(main).getView());
        Driving.withText(confirmation, main.getString(R.string.order_step_two_seller_details)).performClick();
        runUntil(() -> currentScreen(main) instanceof SellerDetailsFragment);
        assertTrue(currentScreen(main) instanceof SellerDetailsFragment);
    }

    /** Step one's continue button: the delivery's confirmation, loaded. */
    private static View toConfirmation(MainActivity main, View stepOne) throws Exception {
        stepOne.findViewById(R.id.continue_button).performClick();
        runUntil(() -> currentScreen(main) instanceof DeliveryConfirmOrderFragment && currentScreen(main).getView() != null
                && currentScreen(main).getView().findViewById(R.id.contentScreen).isShown());
        View confirmation = currentScreen(main).getView();
        RecyclerView items = confirmation.findViewById(R.id.orderItems);
        // two products and the footer
        assertEquals(3, items.getAdapter().getItemCount());
        layOut(confirmation);
        return confirmation;
    }

    @Test
    public void addressesOutsideTheZoneOrWithoutAHouseAndDaysWithoutSlotsAreTold() throws Exception {
        server.bookAllCouriers(3, true);
        try {
            MainActivity main = openStepOne();
            View screen = openDelivery(main);
            // no day has a free slot: the day and slot choice is not offered
            runUntil(() -> !screen.findViewById(R.id.delivery_time_slots_wrapper).isShown());
            assertFalse(screen.findViewById(R.id.delivery_time_slots_wrapper).isShown());
            assertFalse(screen.findViewById(R.id.delivery_tomorrow_tv).isShown());

            // a house outside the delivery zone: the server's reason, and no way on
            pickAddress(screen, "никулино", "Тверь, д. Никулино, ул. Садовая, 3");
            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Адрес вне зоны доставки"));
            assertFalse(screen.findViewById(R.id.delivery_continue_block).isShown());
            ShadowDialog.getLatestDialog().dismiss();

            // a street without a house number is not checked at all
            pickAddress(screen, "советская", "Тверь, ул. Советская");
            runUntil(() -> ShadowDialog.getLatestDialog().isShowing());
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(main.getString(R.string.select_delivery_error_delivery_by_address)));
            assertFalse(screen.findViewById(R.id.delivery_continue_block).isShown());
        } finally {
            server.bookAllCouriers(3, false);
        }
    }

    /** A house the delivery check refuses: its reason shows, and continue does not lead on to the confirmation. */
    @Test
    public void anAddressTheDeliveryCheckRefusesIsNotGoneOnTo() throws Exception {
        MainActivity main = openStepOne();
        View screen = openDelivery(main);
        pickAddress(screen, "никулино", "Тверь, д. Никулино, ул. Садовая, 3");
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Адрес вне зоны доставки"));
        ShadowDialog.getLatestDialog().dismiss();

        View next = screen.findViewById(R.id.continue_button);
        assertTrue(next.isShown());
        next.performClick();
        runUntil(() -> ShadowDialog.getLatestDialog().isShowing() || !(currentScreen(main) instanceof CreateOrderStepOneFragment));
        Driving.run(300);
        assertTrue(currentScreen(main).toString(), currentScreen(main) instanceof CreateOrderStepOneFragment);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.select_delivery_error_delivery_by_address)));
    }

    /** Login, a product into the basket from home and an offered one in the basket, its checkout button: step one. */
    private MainActivity openStepOne() throws Exception {
        android.content.Intent mainIntent = Driving.logIn(server);
        // the e-receipt reminder put off, as its dialog's "later" does
        app.basket2.UserPrefs.getInstance().setNextElectronicCheckMessageTime(System.currentTimeMillis() + 3_600_000L);
        MainActivity main = Driving.openMain(mainIntent);
        RecyclerView home = home(main);
        layOut(home);
        View card = Driving.cardOf(home, PRODUCT);
        assertNotNull(card);
        Driving.find(card, AddToBasketView.class).findViewById(R.id.to_basket_btn).performClick();
        Driving.run(2500);

        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        runUntil(() -> currentTab(main) != null && "screen_basket".equals(currentTab(main).getTag())
                && currentScreen(main) != null && currentScreen(main).getView() != null);
        View basket = currentScreen(main).getView();
        RecyclerView products = basket.findViewById(R.id.products_recycler);
        runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        // the first offered product (the nose spray) put in too
        RecyclerView offered = basket.findViewById(R.id.offered_products_recycler);
        runUntil(() -> offered.getAdapter() != null && offered.getAdapter().getItemCount() > 0);
        layOut(basket);
        offered.getChildAt(0).findViewById(R.id.add_to_basket).performClick();
        runUntil(() -> products.getAdapter().getItemCount() == 2);
        currentScreen(main).getView().findViewById(R.id.book_button).performClick();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepOneFragment && currentScreen(main).getView() != null);
        return main;
    }

    /** Delivery chosen on step one: its address form and map. */
    private static View openDelivery(MainActivity main) throws Exception {
        View screen = currentScreen(main).getView();
        EditText phone = screen.findViewById(R.id.phone_input);
        runUntil(() -> phone.getText().length() > 0);
        screen.findViewById(R.id.deliveryBlock).performClick();
        runUntil(() -> screen.findViewById(R.id.address_input).isShown());
        layOut(screen);
        return screen;
    }

    /** The text typed into the address field, and the suggestion shown for it picked from the list. */
    private static void pickAddress(View screen, String typed, String suggestion) throws Exception {
        AutoCompleteTextView address = screen.findViewById(R.id.address_input);
        address.setText(typed);
        runUntil(() -> suggestions(address).contains(suggestion));
        assertTrue(suggestions(address).toString(), suggestions(address).contains(suggestion));
        address.getOnItemClickListener().onItemClick(null, null, suggestions(address).indexOf(suggestion), 0);
    }

    private static List<String> suggestions(AutoCompleteTextView address) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < address.getAdapter().getCount(); i++) {
            shown.add(((SuggestItem) address.getAdapter().getItem(i)).getDisplayText());
        }
        return shown;
    }

    /** The commands the basket tab's router is given from now on, kept instead of carried out. */
    private static List<Command> interceptNavigation(MainActivity main) throws Exception {
        java.lang.reflect.Field store = TabContainerFragment.class.getDeclaredField("presenterStore");
        store.setAccessible(true);
        List<Command> commands = new ArrayList<>();
        ((RouterStore) store.get(currentTab(main))).getRouter("screen_basket").getNavigatorHolder()
                .setNavigator(given -> commands.addAll(Arrays.asList(given)));
        return commands;
    }
}
