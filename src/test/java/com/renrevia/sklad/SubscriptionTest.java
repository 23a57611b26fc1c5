/*
 * Drives MainActivity against ServerTest's server to check the subscription screen. Each test logs
 * in, opens the main screen and reaches SubscriptionFragment through the bottom bar and the
 * drawer. It then picks a pager page and waits with Driving's runUntil for lists or views before
 * asserting. The server's bank flag decides whether a payment is charged: tests set it as they
 * need, and the after-test hook sets it back to false. The helpers are used in the order
 * openSubscription, page, then subscribe or pay.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.success_pay_period.PayPeriodSuccessFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.payperiod.PayPeriodFragment;
import app.subscribe.edit.SubscribeEditFragment;
import app.subscription.SubscriptionFragment;
import subscribe.SubscribeFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The subscription screen (screen_options_loyalty_program) reached as a user goes: login, the
 * drawer's subscription item; its subscribe page (the periods, subscribe, cancel) and its period
 * page (a period bought at the stand-in bank, screen_pay_period_success when the bank takes it).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends ServerTest {

    @After
    public void closeMain() {
        // Closes the activity Driving opened, so the next test's openMain does not find this one's
        // screens.
        Driving.closeMain();
        // Tests that set the flag to true would otherwise leave the next test with a bank that
        // charges.
        server.setBankPays(false);
    }

    @Test
    public void periodsAndPricesAreShownAndASubscriptionWaitsForTheBank() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        SubscriptionFragment screen = openSubscription(main);
        View page = page(screen, 0);
        RecyclerView periods = page.findViewById(R.id.pay_subscriptions_list);
        // The adapter fills only once the periods arrive from the server. The subscribe page
        // expects two rows; the period page expects three.
        runUntil(() -> periods.getAdapter().getItemCount() == 2);
        // The list is measured and laid out so that its rows exist as views before texts reads
        // them.
        layOut(periods);
        assertTrue(texts(periods).toString(), texts(periods).contains("На месяц"));
        assertTrue(texts(periods).contains("На 3 месяца"));
        // The year is offered only on the period page, where the last test finds it.
        assertFalse(texts(periods).contains("На год"));

        // The bank flag is not set in this test, so the payment is not charged and the screen
        // shows its waiting state.
        subscribe(main, periods, "На 3 месяца");
        // the stand-in bank does not charge the card: the payment waits
        runUntil(() -> screen.getView().findViewById(R.id.subscription_pay_waiting_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.subscription_pay_waiting_view).getVisibility());
        // the waiting view takes the content's place: the pages are hidden, its button is shown
        assertFalse(screen.getView().findViewById(R.id.pager).isShown());
        assertTrue(screen.getView().findViewById(R.id.subscription_pay_waiting_go_to_main_button).isShown());
    }

    @Test
    public void aSubscriptionTheBankChargesIsShownAndCancelled() throws Exception {
        // Set before login so the first subscription is charged and becomes active.
        server.setBankPays(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        SubscriptionFragment screen = openSubscription(main);
        View page = page(screen, 0);
        RecyclerView periods = page.findViewById(R.id.pay_subscriptions_list);
        runUntil(() -> periods.getAdapter().getItemCount() == 2);
        layOut(periods);
        subscribe(main, periods, "На месяц");
        View active = page.findViewById(R.id.cancel_subscribe_button);
        // The cancel button becomes visible only after the charged subscription is shown on the
        // page.
        runUntil(active::isShown);
        assertTrue(active.isShown());
        // The active subscription's card shows its period and the paying card's masked number.
        assertTrue(texts(page).toString(), texts(page).contains("Подписка на 1 месяц"));
        assertTrue(texts(page).toString(), texts(page).contains("VISA **1234"));

        active.performClick();
        // Gives the confirmation dialog time to appear before ShadowDialog reads the latest one.
        run(300);
        // Accepting the dialog sends the cancellation; the screen then switches to its cancelled
        // view.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        runUntil(() -> screen.getView().findViewById(R.id.subscription_canceled_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.subscription_canceled_view).getVisibility());
    }

    @Test
    public void aSubscriptionMovedToAnotherPeriodWaitsForTheBank() throws Exception {
        // The first subscription must be charged so that the edit button appears.
        server.setBankPays(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        SubscriptionFragment screen = openSubscription(main);
        View page = page(screen, 0);
        RecyclerView periods = page.findViewById(R.id.pay_subscriptions_list);
        runUntil(() -> periods.getAdapter().getItemCount() == 2);
        layOut(periods);
        subscribe(main, periods, "На месяц");
        runUntil(() -> page.findViewById(R.id.edit_subscribe_button).isShown());
        // Turned off before the change of period, so the second payment waits instead of going
        // through.
        server.setBankPays(false);

        page.findViewById(R.id.edit_subscribe_button).performClick();
        // Waits for both the fragment and its view, because getView stays null until the
        // fragment's view is created.
        runUntil(() -> currentScreen(main) instanceof SubscribeEditFragment && currentScreen(main).getView() != null);
        View edit = currentScreen(main).getView();
        RecyclerView others = edit.findViewById(R.id.pay_subscriptions_list);
        runUntil(() -> others.getAdapter().getItemCount() == 2);
        layOut(others);
        // The edit screen's list takes the same tap-and-confirm as the subscribe page.
        subscribe(main, others, "На 3 месяца");
        runUntil(() -> edit.findViewById(R.id.subscription_pay_waiting_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.subscription_pay_waiting_view).getVisibility());
        // While waiting, the period list is hidden behind the waiting view.
        assertFalse(edit.findViewById(R.id.pay_subscriptions_list).isShown());
    }

    @Test
    public void aPeriodTheBankRefusesIsToldAndOneItTakesOpensTheSuccess() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        SubscriptionFragment screen = openSubscription(main);
        // Page 1 is the period page, whose list holds three periods, the year among them.
        View page = page(screen, 1);
        RecyclerView periods = page.findViewById(R.id.pay_period_list);
        runUntil(() -> periods.getAdapter().getItemCount() == 3);
        layOut(periods);
        assertTrue(texts(periods).toString(), texts(periods).contains("На год"));

        // The flag is not set yet, so this payment is refused; the test relies on the reset in the
        // after-test hook.
        String answer = pay(main, screen, periods);
        assertTrue(answer, answer.contains("Заказ не оплачен"));
        // The error dialog appears after the bank's answer comes back to the period page.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(main.getString(R.string.select_pay_period_error), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The second payment on the same list is charged, and the app moves on to the success
        // screen.
        server.setBankPays(true);
        answer = pay(main, screen, periods);
        assertTrue(answer, answer.contains("Заказ оплачен"));
        runUntil(() -> currentScreen(main) instanceof PayPeriodSuccessFragment);
        assertTrue(currentScreen(main) instanceof PayPeriodSuccessFragment);
    }

    /** The drawer opened from the bottom bar's menu item, its subscription item tapped. */
    private static SubscriptionFragment openSubscription(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        // The drawer's slide is advanced by hand: 20 frames of 50 ms each, one second in all, each
        // followed by computeScroll, which steps the drawer's settle animation.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        // The menu is laid out so that its items exist as views before withText searches them.
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_subscription_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        // Both the fragment type and its view are waited for, since the returned fragment's view
        // is used at once.
        runUntil(() -> currentScreen(main) instanceof SubscriptionFragment && currentScreen(main).getView() != null);
        return (SubscriptionFragment) currentScreen(main);
    }

    /** The screen's page (0: subscribe, 1: a period) selected and shown. */
    private static View page(SubscriptionFragment screen, int index) throws InterruptedException {
        // setCurrentItem only asks for the page; its fragment and view may come later, so the loop
        // below waits for them.
        ViewPager pager = screen.getView().findViewById(R.id.pager);
        pager.setCurrentItem(index);
        // A one-element array lets the lambda hand the found fragment out, since a lambda cannot
        // assign a local variable.
        Fragment[] shown = new Fragment[1];
        runUntil(() -> {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                // Index 0 looks for SubscribeFragment and any other index for PayPeriodFragment.
                // Only a child whose view exists counts, and the last such child wins.
                if ((index == 0 ? child instanceof SubscribeFragment : child instanceof PayPeriodFragment) && child.getView() != null) {
                    shown[0] = child;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    /** The period's button tapped and the confirmation accepted. */
    private static void subscribe(MainActivity main, RecyclerView periods, String period) throws InterruptedException {
        ((View) withText(periods, period).getParent()).performClick();
        // Waits for the confirmation dialog before taking the latest one.
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_button).performClick();
        // Gives the subscription request time to start before the caller begins waiting on the
        // screen.
        run(300);
    }

    /**
     * The year's period bought: the payment page it opens, the bank's answer to that page, the page
     * the bank sends the buyer back to through the payment page's WebViewClient, and the page's
     * result back to the period page. Returns the bank's text.
     */
    private static String pay(MainActivity main, SubscriptionFragment screen, RecyclerView periods) throws Exception {
        // Laid out again on each call, because pay runs twice on the same list.
        layOut(periods);
        ((View) withText(periods, "На год").getParent()).performClick();
        // Returns the bank's text, which the tests search for the paid or unpaid order message.
        return Driving.payAtTheBank(main);
    }
}
