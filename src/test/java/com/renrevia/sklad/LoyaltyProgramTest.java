/*
 * Drives the loyalty programme screen through the UI as a logged-in user. Each test starts from
 * Driving.logIn and Driving.openMain against the server field inherited from ServerTest.
 * openProgramme goes from the bottom bar to the drawer, taps the programme item and returns the
 * fragment's view. Tests poll that view with runUntil before asserting, because its panels are
 * filled from the server's answers. The first test covers the period panel and the promo code
 * sheet, the second the more-info lists and the practice example, and the third the blocked and
 * empty panels after the card's status is changed on the server.
 */
package com.renrevia.sklad;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding2.PromoCodeDialog;
import app.practice.PracticeExampleFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The loyalty programme (screen_loyalty_program), reached as a user goes: login, the drawer's
 * programme item; its more-info screen and the practice example; the card is the stand-in
 * server's (the seed's, with its period), whose status a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramTest extends ServerTest {

    @Test
    public void programmeShowsThePeriodAndTakesAPromoCode() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = openProgramme(main);
        // Waits for the period panel before reading its texts, because they are filled from the
        // server's card and are not yet set when the view first exists.
        runUntil(() -> screen.findViewById(R.id.period_view).isShown());
        assertEquals("Действует до 31.03.2027", text(screen, R.id.period_expires_date));
        assertEquals(main.getString(R.string.loyal_program_save_text), text(screen, R.id.period_save_description));
        assertEquals("1 250.5 ₽", text(screen, R.id.period_save_text));

        // the promo code sheet opens from the screen; an applied code is told on it
        screen.findViewById(R.id.apply_promo_code_view).performClick();
        // Fragment transactions run asynchronously, so findFragmentByTag below finds the sheet
        // only after the transaction has executed; this fixed pause gives it time.
        run(300);
        PromoCodeDialog sheet = (PromoCodeDialog) main.getSupportFragmentManager().findFragmentByTag("EnterPromoCodeBottomSheet");
        assertNotNull(sheet);
        // The code is typed in lower case, while the confirmation awaited below names it in upper
        // case.
        sheet.binding.promoCodeInputText.setText("vesna_20");
        sheet.binding.applyButton.performClick();
        View root = screen.findViewById(R.id.root_view);
        // The confirmation is searched for anywhere under root_view, and afterwards the period
        // panel must still be shown.
        runUntil(() -> withText(root, "Промокод VESNA_20 применён: скидка 20 %") != null);
        assertNotNull(withText(root, "Промокод VESNA_20 применён: скидка 20 %"));
        assertTrue(screen.findViewById(R.id.period_view).isShown());
    }

    @Test
    public void moreInfoListsPricesAndQuestionsAndOpensThePracticeExample() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View programme = openProgramme(main);
        runUntil(() -> programme.findViewById(R.id.period_view).isShown());
        programme.findViewById(R.id.loyal_button).performClick();
        // getView stays null until the fragment has created its view, so the wait needs both the
        // new fragment type and a view.
        runUntil(() -> currentScreen(main) instanceof InfoLoyaltyProgramMoreFragment && currentScreen(main).getView() != null);
        View screen = currentScreen(main).getView();
        RecyclerView prices = screen.findViewById(R.id.price_rv);
        RecyclerView questions = screen.findViewById(R.id.faq_rv);
        // The two lists fill independently, so the wait covers both adapters before any counts are
        // asserted.
        runUntil(() -> prices.getAdapter().getItemCount() > 0 && questions.getAdapter().getItemCount() > 0);
        // the subscription tab: the subscription's periods, longest first; the programme's own question
        assertEquals(2, prices.getAdapter().getItemCount());
        // A RecyclerView has no child rows until a layout pass, and withText and getChildAt below
        // need those rows.
        layOut(screen);
        assertNotNull(withText(questions, "Где действует клубная карта?"));
        assertTrue(text(prices.getChildAt(0), R.id.select_value).startsWith("Выбрать На 3 месяца за 499"));

        // The period tab reuses the same price RecyclerView, and its item count goes from 2 to 3.
        screen.findViewById(R.id.tab_period).performClick();
        run(300);
        assertEquals(3, prices.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.period_duration_benefits), text(screen, R.id.period_duration_benefits_tv));

        screen.findViewById(R.id.practice_example_banner).performClick();
        runUntil(() -> currentScreen(main) instanceof PracticeExampleFragment && currentScreen(main).getView() != null);
        View example = currentScreen(main).getView();
        assertTrue(example.findViewById(R.id.practice_example_cash_check_title).isShown());
    }

    @Test
    public void blockedAndEmptyCardsShowTheirPanels() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        // The status is set before openProgramme, so the screen's first load already gets the
        // "block" card.
        server.setLoyalCardStatus(phone, "block");
        View blocked = openProgramme(main);
        runUntil(() -> blocked.findViewById(R.id.block_view).isShown());
        assertFalse(blocked.findViewById(R.id.period_view).isShown());
        assertFalse(blocked.findViewById(R.id.apply_promo_code_view).isShown());

        // openProgramme waits for a LoyaltyProgramFragment instance different from the one on
        // view, so this screen loads the card after its status became "empty".
        server.setLoyalCardStatus(phone, "empty");
        View empty = openProgramme(main);
        runUntil(() -> empty.findViewById(R.id.empty_view).isShown());
        assertFalse(empty.findViewById(R.id.block_view).isShown());
        assertTrue(empty.findViewById(R.id.pharmacies_button).isShown());
    }

    /** The drawer opened from the bottom bar's menu item, its programme item tapped: the screen. */
    private static View openProgramme(MainActivity main) throws InterruptedException {
        // Kept so that the wait at the end accepts only a newly shown fragment, and not a
        // programme screen left on view by an earlier call in the same test.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty steps of 50 ms each, with computeScroll advancing the drawer's settle animation
        // as frame drawing otherwise would.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        // The menu is laid out so its item views exist for withText to find.
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_program_loyalty_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof LoyaltyProgramFragment && currentScreen(main) != before
                && currentScreen(main).getView() != null);
        return currentScreen(main).getView();
    }

    /**
     * The cast is unchecked: an id that is missing or not a TextView fails the calling test with
     * an exception instead of an assertion message.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
