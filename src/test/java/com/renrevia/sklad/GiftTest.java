/*
 * Walks the gift subscription screens through the main activity under Robolectric, against the
 * ServerTest server, whose bank can be switched between paying and refusing. openGift reaches the
 * gift fragment through the drawer. giftPage sends a phone number and selects a page of the
 * subscription pager. pay picks the yearly period, confirms the dialog and returns the bank's
 * answer. The tests chain these helpers, then check the success, history and failure screens. The
 * bank switch is turned on inside tests and reset in closeMain after each one, so a paying bank
 * does not carry into the next test.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.calleTec.CalleTecFragment;
import app.gift.success.GiftPeriodSuccessFragment;
import app.giftfaq.GiftFaqFragment;
import app.navigation.RouterProvider;
import app.payperiod.PayPeriodFragment;
import app.subscription.SubscriptionFragment;
import app.zaltalio.ZaltaLioFragment;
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
 * The gift screen (screen_loyalty_gift) reached as a user goes: login, the drawer's gift item; its
 * questions (screen_gift_faq), a period given to a phone and paid at the stand-in bank, its success
 * (screen_gift_period_success) and the gift history (screen_gift_history); a phone the server
 * refuses and a gift the bank does not take.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends ServerTest {

    /**
     * Runs after every test. It closes the main activity the test opened and switches the bank
     * back to refusing, the state the refusal test relies on since it never sets it.
     */
    @After
    public void closeMain() {
        Driving.closeMain();
        server.setBankPays(false);
    }

    @Test
    public void aPeriodGivenToAPhoneIsPaidAndSeenInTheHistoryAfterTheQuestionsAreRead() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        ZaltaLioFragment gift = openGift(main);
        gift.getView().findViewById(R.id.gift_subscription_faq_tv).performClick();
        // Both the fragment type and a created view are awaited, since the questions list is taken
        // from that view right afterwards.
        runUntil(() -> currentScreen(main) instanceof GiftFaqFragment && currentScreen(main).getView() != null);
        RecyclerView questions = currentScreen(main).getView().findViewById(R.id.gift_faq_rv);
        layOut(questions);
        assertTrue(texts(questions).toString(), texts(questions).contains("Кому можно подарить подписку?"));
        // Back returns to the gift screen, which must have a view again before the next helper
        // reads its fields.
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof ZaltaLioFragment && currentScreen(main).getView() != null);

        // The bank is switched to pay only now, just before the period is bought; closeMain
        // switches it back.
        server.setBankPays(true);
        // Page index 1 selects the period page of the pager.
        View period = giftPage((ZaltaLioFragment) currentScreen(main), main, "9261234567", 1);
        RecyclerView periods = period.findViewById(R.id.pay_period_list);
        // One period is expected from the server before pay looks for the yearly row.
        runUntil(() -> periods.getAdapter().getItemCount() == 1);
        String answer = pay(main, periods);
        assertTrue(answer, answer.contains("Заказ оплачен"));
        runUntil(() -> currentScreen(main) instanceof GiftPeriodSuccessFragment && currentScreen(main).getView() != null);
        View success = currentScreen(main).getView();
        // The ten digits typed come back with the +7 country code and grouping: 9261234567 becomes
        // +7 926 123-45-67.
        assertTrue(texts(success).toString(), texts(success).contains("Период подарен на номер +7 926 123-45-67"));

        success.findViewById(R.id.gift_period_success_more_btn).performClick();
        runUntil(() -> currentScreen(main) instanceof CalleTecFragment && currentScreen(main).getView() != null);
        RecyclerView history = currentScreen(main).getView().findViewById(R.id.gift_history_rv);
        runUntil(() -> history.getAdapter().getItemCount() == 1);
        layOut(history);
        // The history shows the same number in another format, with the area code in parentheses.
        assertTrue(texts(history).toString(), texts(history).contains("+7 (926) 123-45-67"));
        assertTrue(texts(history).contains("Период подарен"));
    }

    @Test
    public void aPhoneTheServerRefusesStaysAndAPeriodTheBankRefusesIsNotGiven() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        ZaltaLioFragment gift = openGift(main);
        EditText phone = gift.getView().findViewById(R.id.gift_phone_et);
        View send = gift.getView().findViewById(R.id.gift_phone_btn);
        // Nine digits are one short of a full number, so the send button stays disabled after the
        // 100 ms it gets to react.
        phone.setText("926123456");
        run(100);
        assertFalse(send.isEnabled());
        // a landline number: refused with the server's reason, the screen stays
        phone.setText("4951234567");
        // The button is polled until the ten-digit number enables it.
        runUntil(send::isEnabled);
        send.performClick();
        // The refusal text is searched for across the whole window's views, not only the gift
        // fragment's own view.
        runUntil(() -> texts(main.getWindow().getDecorView()).contains("Подарить можно только на российский мобильный номер"));
        // The refused phone leaves the user on the gift screen.
        assertTrue(currentScreen(main) instanceof ZaltaLioFragment);

        // The same gift fragment is reused after the refusal. The field is overwritten with a
        // valid number, and the bank is still refusing.
        View period = giftPage(gift, main, "9267654321", 1);
        RecyclerView periods = period.findViewById(R.id.pay_period_list);
        runUntil(() -> periods.getAdapter().getItemCount() == 1);
        String answer = pay(main, periods);
        // With the bank refusing, the answer is the unpaid-order message, and the app then shows
        // an error dialog.
        assertTrue(answer, answer.contains("Заказ не оплачен"));
        // Polls until the latest dialog exists and is showing, since the dialog appears after the
        // bank's answer.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(main.getString(R.string.select_pay_period_error), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // nothing was given: the gift history is empty
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof ZaltaLioFragment && currentScreen(main).getView() != null);
        assertTrue(String.valueOf(currentScreen(main)), currentScreen(main) instanceof ZaltaLioFragment);
        // The history link, with nothing given, keeps the gift screen and shows the empty-history
        // text. The final assertion checks that no other screen replaced it.
        currentScreen(main).getView().findViewById(R.id.gift_subscription_history_tv).performClick();
        runUntil(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.gift_subscription_empty_history)));
        assertTrue(currentScreen(main) instanceof ZaltaLioFragment);
    }

    @Test
    public void aSubscriptionGivenIsChargedToTheCardAndCancelledFromTheHistory() throws Exception {
        // Here the bank pays from the start, before login, because the subscription is charged
        // with no pay helper step.
        server.setBankPays(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        // Page index 0 is the subscription page, which lists two plans.
        View subscription = giftPage(openGift(main), main, "9031234567", 0);
        RecyclerView periods = subscription.findViewById(R.id.pay_subscriptions_list);
        runUntil(() -> periods.getAdapter().getItemCount() == 2);
        layOut(periods);
        ((View) withText(periods, "На месяц").getParent()).performClick();
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        runUntil(() -> currentScreen(main) instanceof GiftPeriodSuccessFragment && currentScreen(main).getView() != null);
        View success = currentScreen(main).getView();
        assertTrue(texts(success).toString(), texts(success).contains("Подписка подарена на номер +7 903 123-45-67"));

        success.findViewById(R.id.gift_period_success_more_btn).performClick();
        runUntil(() -> currentScreen(main) instanceof CalleTecFragment && currentScreen(main).getView() != null);
        RecyclerView history = currentScreen(main).getView().findViewById(R.id.gift_history_rv);
        runUntil(() -> history.getAdapter().getItemCount() == 1);
        layOut(history);
        assertTrue(texts(history).toString(), texts(history).contains("Подписка подарена"));
        // Child 0 is the single history row. Its cancel button opens a confirmation dialog that is
        // answered with OK.
        history.getChildAt(0).findViewById(R.id.gift_cancel_btn).performClick();
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // layOut is repeated on each poll so the row's changed status text is rebound before texts
        // reads it.
        runUntil(() -> {
            layOut(history);
            return texts(history).contains("Подписка отменена");
        });
        assertTrue(texts(history).toString(), texts(history).contains("Подписка отменена"));
    }

    @Test
    public void afterTheQuestionsAndBackAShortPhoneLeavesTheButtonDisabled() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        openGift(main).getView().findViewById(R.id.gift_subscription_faq_tv).performClick();
        runUntil(() -> currentScreen(main) instanceof GiftFaqFragment && currentScreen(main).getView() != null);
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof ZaltaLioFragment && currentScreen(main).getView() != null);
        View gift = currentScreen(main).getView();
        // Coming back from the questions must not leave the button enabled. It starts disabled and
        // stays so for a six-digit phone.
        assertFalse(gift.findViewById(R.id.gift_phone_btn).isEnabled());
        ((EditText) gift.findViewById(R.id.gift_phone_et)).setText("926123");
        run(100);
        assertFalse(gift.findViewById(R.id.gift_phone_btn).isEnabled());
    }

    /** The gift screen opened as a gift offer opens it, with its back arrow; it and its questions keep both when the screen turns. */
    @Test
    public void giftScreenAndItsQuestionsKeepWhatTheyShowWhenTheScreenTurns() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        ((RouterProvider) Driving.currentTab(main)).getRouter().openScreenWithData("screen_loyalty_gift", true);
        runUntil(() -> currentScreen(main) instanceof ZaltaLioFragment && currentScreen(main).getView() != null);
        // turn recreates the activity as when the screen turns and returns the new instance. All
        // later checks use that instance instead of main.
        MainActivity turned = Driving.turn(main);
        runUntil(() -> currentScreen(turned) instanceof ZaltaLioFragment && currentScreen(turned).getView() != null);
        assertNotNull(((Toolbar) currentScreen(turned).getView().findViewById(R.id.toolbar)).getNavigationIcon());
        currentScreen(turned).getView().findViewById(R.id.gift_subscription_faq_tv).performClick();
        runUntil(() -> currentScreen(turned) instanceof GiftFaqFragment && currentScreen(turned).getView() != null);
        MainActivity again = Driving.turn(turned);
        runUntil(() -> currentScreen(again) instanceof GiftFaqFragment && currentScreen(again).getView() != null);
        RecyclerView questions = currentScreen(again).getView().findViewById(R.id.gift_faq_rv);
        layOut(questions);
        assertTrue(texts(questions).toString(), texts(questions).contains("Кому можно подарить подписку?"));
    }

    /** The drawer opened from the bottom bar's menu item, its gift item tapped. */
    private static ZaltaLioFragment openGift(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty 50 ms frames, each followed by computeScroll, step the drawer's open animation to
        // its end before it is asserted open.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_gift_subscription_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof ZaltaLioFragment && currentScreen(main).getView() != null);
        // the drawer, closing as the item opens the screen, closed at once (its animation's end)
        drawer.closeDrawer(GravityCompat.START, false);
        // A short run lets the closed drawer settle before the fragment is handed back.
        run(100);
        return (ZaltaLioFragment) currentScreen(main);
    }

    /** The phone typed and sent: the gift's subscription screen opens for it; its page shown (0: subscription, 1: period). */
    private static View giftPage(ZaltaLioFragment gift, MainActivity main, String phone, int index) throws InterruptedException {
        ((EditText) gift.getView().findViewById(R.id.gift_phone_et)).setText(phone);
        View send = gift.getView().findViewById(R.id.gift_phone_btn);
        // The button is polled until the phone's validation enables it.
        runUntil(send::isEnabled);
        send.performClick();
        runUntil(() -> currentScreen(main) instanceof SubscriptionFragment && currentScreen(main).getView() != null);
        SubscriptionFragment screen = (SubscriptionFragment) currentScreen(main);
        ((ViewPager) screen.getView().findViewById(R.id.pager)).setCurrentItem(index);
        // A one-element array lets the lambda record the fragment it finds, since a captured local
        // cannot be assigned.
        Fragment[] shown = new Fragment[1];
        runUntil(() -> {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                // Index 0 expects the subscription page and any other index the period page. A
                // match also needs its view created, and the last match in the list wins.
                if ((index == 0 ? child instanceof SubscribeFragment : child instanceof PayPeriodFragment) && child.getView() != null) {
                    shown[0] = child;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    /** The year's period tapped, the gift confirmed and paid at the stand-in bank: the bank's text. */
    private static String pay(MainActivity main, RecyclerView periods) throws Exception {
        layOut(periods);
        ((View) withText(periods, "На год").getParent()).performClick();
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_button).performClick();
        // The rest of the payment, the bank page and its answer text, is left to
        // Driving.payAtTheBank.
        return Driving.payAtTheBank(main);
    }
}
