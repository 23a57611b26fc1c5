package com.renrevia.sklad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.currentTab;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.runUntil;

/**
 * Checkout, step one, reached as a user goes: login, a product put into the basket from a home
 * card, the basket tab's checkout button.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTest {

    private static final String PRODUCT = "Ибупрофен 200 мг, 50 таблеток";

    @Test
    public void basketCheckoutOpensStepOne() throws Exception {
        android.content.Intent mainIntent = Driving.logIn(server);
        // the e-receipt reminder put off, as its dialog's "later" does
        app.basket2.UserPrefs.getInstance().setNextElectronicCheckMessageTime(System.currentTimeMillis() + 3_600_000L);
        MainActivity main = Driving.openMain(mainIntent);
        RecyclerView home = home(main);
        layOut(home);
        View card = Driving.cardOf(home, PRODUCT);
        assertNotNull(card);
        card.findViewById(R.id.add_to_basket_btn).performClick();
        runUntil(() -> server.inSomeBasket(102) > 0);

        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        runUntil(() -> currentTab(main) != null && "screen_basket".equals(currentTab(main).getTag())
                && currentScreen(main) != null && currentScreen(main).getView() != null);
        currentScreen(main).getView().findViewById(R.id.book_button).performClick();
        runUntil(() -> currentScreen(main) instanceof CreateOrderStepOneFragment && currentScreen(main).getView() != null);
        View screen = currentScreen(main).getView();
        // the step's two ways, and the profile's phone filled in once the presenter has loaded
        runUntil(() -> Driving.texts(screen).contains("+7 (916) 000-00-01"));
        assertTrue(Driving.texts(screen).containsAll(java.util.Arrays.asList("Самовывоз", "Доставка")));
    }
}
