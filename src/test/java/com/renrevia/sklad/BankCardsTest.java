/*
 * Robolectric tests that log a user in, open the bank cards list through the bottom bar and the
 * drawer, and then check listing, choosing a default card, deleting a card after confirmation,
 * adding a card through the bank's payment page, and the error shown when the card was already
 * removed on the server. Each user starts with the same two cards plus an add row, so openCards
 * waits until the list holds three items. closeMain runs after every test and resets both the
 * activity and the bank's answer.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.basket2.UserPrefs;

import app.cards.BankCardsFragment;

import static com.renrevia.sklad.Driving.cardOf;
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
 * The bank cards screen (screen_bank_cards: BankCardsFragment with BindingsPresenterImpl), opened
 * from the drawer as a user goes; every user starts with the seed's two cards. A card is added at
 * the stand-in bank's page, whose answer the test fetches and hands to the payment page's own
 * WebViewClient (Robolectric's WebView loads no pages).
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest extends ServerTest {

    @After
    public void closeMain() {
        Driving.closeMain();
        // aCardTheBankAcceptsIsListed switches the bank to accepting; without this reset, later
        // tests that expect a refusal would see the card accepted.
        server.setBankPays(false);
    }

    @Test
    public void theUsersCardsAreListedWithTheDefaultOneMarked() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        // label reads the isDefaultCard text of the card's row: the default card says it is the
        // main card, and every other card offers to become it.
        assertEquals("Основная карта", label(cards, "VISA **1234"));
        assertEquals("Сделать основной", label(cards, "MasterCard **5678"));
        assertTrue(texts(cards).contains("Добавить карту"));
        // The empty-state view must stay hidden while the user has any card.
        assertFalse(currentScreen(main).getView().findViewById(R.id.bank_cards_empty).isShown());
    }

    @Test
    public void aCardIsMadeTheDefault() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        // The tap goes to the card's own "Сделать основной" label. The server answers
        // asynchronously, so the test waits until the labels swap before asserting either one.
        withText(cardOf(cards, "MasterCard **5678"), "Сделать основной").performClick();
        runUntil(() -> "Основная карта".equals(label(cards, "MasterCard **5678")));
        assertEquals("Основная карта", label(cards, "MasterCard **5678"));
        assertEquals("Сделать основной", label(cards, "VISA **1234"));
    }

    @Test
    public void aCardIsRemovedOnceTheUserConfirms() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        cardOf(cards, "VISA **1234").findViewById(R.id.cardDeleteButton).performClick();
        // This gives the confirmation dialog time to appear before getLatestDialog reads it.
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message names the card only by its masked number.
        assertEquals(main.getString(R.string.bank_cards_delete_message, "**1234"),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        ((TextView) dialog.findViewById(R.id.ok_button)).performClick();
        // The row disappears only once the server has confirmed the removal.
        runUntil(() -> !texts(cards).contains("VISA **1234"));
        assertFalse(texts(cards).contains("VISA **1234"));
        // the default card gone, the one left pays
        assertEquals("Основная карта", label(cards, "MasterCard **5678"));
    }

    @Test
    public void aCardAddedAtTheBankThatRefusesIsNotListed() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        // setBankPays is still false here, so the bank refuses the card.
        String answer = addCard(main, cards);
        assertTrue(answer, answer.contains("Карта не привязана"));
        // The error dialog opens only after the bank's result reaches the cards screen.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.bank_cards_add_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // A count still at three shows that no row was added.
        assertEquals(3, cards.getAdapter().getItemCount());
    }

    @Test
    public void aCardTheBankAcceptsIsListed() throws Exception {
        // This has to be set before the card is added; the bank decides when it answers.
        server.setBankPays(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        String answer = addCard(main, cards);
        assertTrue(answer, answer.contains("Карта привязана"));
        // Four items: the two seeded cards, the new card and the add row.
        runUntil(() -> cards.getAdapter().getItemCount() == 4);
        layOut(cards);
        // The new card's digits are not known in advance, so only the masked form (the brand and
        // four digits) is matched.
        assertTrue(texts(cards).toString(), texts(cards).stream().anyMatch(text -> text.matches("МИР \\*\\*\\d{4}")));
    }

    @Test
    public void withoutCardsTheScreenSaysSoAndStillAddsOne() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        View empty = currentScreen(main).getView().findViewById(R.id.bank_cards_empty);
        for (String card : new String[]{"VISA **1234", "MasterCard **5678"}) {
            // Each seeded card is deleted in turn and confirmed; run(300) lets that card's dialog
            // open so getLatestDialog returns it.
            cardOf(cards, card).findViewById(R.id.cardDeleteButton).performClick();
            run(300);
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok_button)).performClick();
            runUntil(() -> !texts(cards).contains(card));
        }
        // Once no cards are left, the empty view shows while the add row remains as the only item.
        assertTrue(empty.isShown());
        assertEquals(1, cards.getAdapter().getItemCount());
        assertTrue(texts(cards).contains("Добавить карту"));
    }

    @Test
    public void aCardRemovedElsewhereIsRefusedWithTheServersErrorAndItsRetry() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView cards = openCards(main);
        // the same user removes the card on another device
        HttpURLConnection elsewhere = (HttpURLConnection) new URL(server.url() + "bindings?ID=7002&cityID=0").openConnection();
        // A direct DELETE with the logged-in session's token removes the card with ID 7002 on the
        // server while the screen still lists it; the 200 confirms this before the UI acts.
        elsewhere.setRequestMethod("DELETE");
        elsewhere.setRequestProperty("X-Token", UserPrefs.getInstance().getSession());
        assertEquals(200, elsewhere.getResponseCode());

        withText(cardOf(cards, "MasterCard **5678"), "Сделать основной").performClick();
        View window = main.getWindow().getDecorView();
        // The error and its retry button show in the activity window rather than in the list, so
        // the whole decor view is searched.
        runUntil(() -> withText(window, "Повторить") != null && withText(window, "Повторить").isShown());
        assertTrue(texts(window).toString(), texts(window).containsAll(List.of("Ошибка сервера", "Повторить")));
        // Both labels must be as before the tap: the failed request may not change which card is
        // the default.
        assertEquals("Основная карта", label(cards, "VISA **1234"));
        assertEquals("Сделать основной", label(cards, "MasterCard **5678"));
    }

    /** The drawer opened from the bottom bar's menu item, its bank cards item tapped: the loaded list. */
    private static RecyclerView openCards(MainActivity main) throws InterruptedException {
        // Kept so that the wait below needs a BankCardsFragment different from any shown before.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens by animated scrolling; twenty 50 ms steps with computeScroll drive it
        // until it is fully open.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        // The menu must be laid out before its item texts can be found.
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_bank_cards_title));
        // withText returns the title's TextView, and the click goes to its parent, the menu item
        // row.
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        // The wait also needs getView() to be non-null, because the list is looked up on the
        // fragment's view.
        runUntil(() -> currentScreen(main) instanceof BankCardsFragment && currentScreen(main) != before
                && currentScreen(main).getView() != null);
        RecyclerView cards = currentScreen(main).getView().findViewById(R.id.bank_cards_rv);
        // The cards load asynchronously; three items means the two seeded cards and the add row
        // have arrived.
        runUntil(() -> cards.getAdapter().getItemCount() == 3);
        // Laying out creates the rows that cardOf and texts search.
        layOut(cards);
        return cards;
    }

    /** The card's default label ("Основная карта" or "Сделать основной"), laid out afresh. */
    private static String label(RecyclerView cards, String card) {
        // The layout is redone because rows may have been rebound after an update. The result is
        // null when no row shows the card.
        layOut(cards);
        View row = cardOf(cards, card);
        return row == null ? null : ((TextView) row.findViewById(R.id.isDefaultCard)).getText().toString();
    }

    /**
     * The add button, the bank's page PayActivity opens, the bank's answer: the page the bank sends
     * the buyer back to goes through the payment page's WebViewClient as a WebView would load it,
     * and the page's result goes back to the cards screen. Returns the bank's text.
     */
    private static String addCard(MainActivity main, RecyclerView cards) throws Exception {
        withText(cards, "Добавить карту").performClick();
        // The bank's text is returned so that callers can tell an accepted card from a refused
        // one.
        return Driving.payAtTheBank(main);
    }
}
