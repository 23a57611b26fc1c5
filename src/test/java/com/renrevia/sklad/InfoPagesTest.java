/*
 * Checks the drawer's information screens and the SMS code login under Robolectric, against the
 * ServerTest server. The private open helper is the shared way in: it opens the drawer from the
 * bottom bar, taps the item with a given title, and waits for a new fragment that passes a
 * predicate, returning that fragment's view. openFeedback builds on open, while fill writes the
 * form fields and titles reads list rows. Screens filled from the server are awaited with runUntil
 * on adapter counts before layout and text checks. The feedback tests compare the server's
 * recorded messages before and after sending.
 */
package com.renrevia.sklad;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.info.delivery_info.DeliveryInfoFragment;
import com.renrevia.sklad.ui.info.distance_sale.DistanceSaleFragment;
import com.renrevia.sklad.ui.info.feedback.FeedbackFragment;
import com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramFragment;
import com.renrevia.sklad.ui.info.qa.QAFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import app.ui.legalinfo.LegalInfoFragment;
import app.webview.WebViewFragment;
import ru.belrero.android.text.input.standard.AprilTextInputLayout;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The help and info pages, reached as a user goes (login, the drawer): the questions, the legal
 * information with its items and the distance sale page, delivery, the web pages, the feedback form
 * (from the loyalty programme's button); and the SMS retriever's message logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest extends ServerTest {

    @Test
    public void theQuestionsComeFromTheServer() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        // QAFragment.class::isInstance is the predicate open uses to know the right screen has
        // appeared.
        View screen = open(main, R.string.drawer_qa_section_title, QAFragment.class::isInstance);
        RecyclerView questions = screen.findViewById(R.id.questions_recycler);
        // Two questions are expected from the server before the rows are laid out and read.
        runUntil(() -> questions.getAdapter().getItemCount() == 2);
        layOut(questions);
        assertTrue(texts(questions).containsAll(List.of("Как оформить заказ?", "Как получить заказ?")));
    }

    @Test
    public void legalInformationOpensItsTextsAndTheDistanceSalePage() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = open(main, R.string.drawer_legal_info_title, LegalInfoFragment.class::isInstance);
        RecyclerView items = screen.findViewById(R.id.recyclerView);
        runUntil(() -> items.getAdapter().getItemCount() == 3);
        layOut(items);
        // The first row is the app's own distance sale item, taken from resources, followed by the
        // two texts from the server, in this exact order.
        assertEquals(List.of(main.getString(R.string.drawer_distance_sale_app_title), "Публичная оферта",
                "Политика конфиденциальности"), texts(items));

        ((View) withText(items, "Публичная оферта").getParent()).performClick();
        // The legal text opens in app.faq2.FaqFragment, which is named here in full.
        runUntil(() -> currentScreen(main) instanceof app.faq2.FaqFragment && currentScreen(main).getView() != null);
        View text = currentScreen(main).getView();
        assertEquals("Публичная оферта", ((Toolbar) text.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Оферта о продаже товаров дистанционным способом.",
                ((TextView) text.findViewById(R.id.answer)).getText().toString());

        // the toolbar's arrow goes back to the list
        Driving.find(text.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        runUntil(() -> currentScreen(main) instanceof LegalInfoFragment && currentScreen(main).getView() != null);
        RecyclerView again = currentScreen(main).getView().findViewById(R.id.recyclerView);
        // The list screen is shown anew, so its adapter is awaited again before a row is clicked.
        runUntil(() -> again.getAdapter().getItemCount() == 3);
        layOut(again);
        ((View) withText(again, main.getString(R.string.drawer_distance_sale_app_title)).getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof DistanceSaleFragment && currentScreen(main).getView() != null);
        RecyclerView sale = currentScreen(main).getView().findViewById(R.id.distance_sale_recycler);
        // the page's questions in the repository's order (14, 18, the sellers, 16) with the sellers' block
        runUntil(() -> sale.getAdapter().getItemCount() == 4);
        layOut(sale);
        assertEquals(List.of("Что такое дистанционная продажа?", "Кто продаёт товар?",
                main.getString(R.string.seller_information), "Как вернуть товар?"), titles(sale));
        // The sellers' block starts collapsed. Its text appears only after its title is tapped and
        // the list is laid out again.
        assertFalse(texts(sale).contains("ООО «Склад»"));
        withText(sale, main.getString(R.string.seller_information)).performClick();
        layOut(sale);
        assertTrue(texts(sale).toString(), texts(sale).contains("ООО «Склад»"));
    }

    @Test
    public void legalTextKeepsItsAnswerWhenTheScreenTurns() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View screen = open(main, R.string.drawer_legal_info_title, LegalInfoFragment.class::isInstance);
        RecyclerView items = screen.findViewById(R.id.recyclerView);
        runUntil(() -> items.getAdapter().getItemCount() == 3);
        layOut(items);
        ((View) withText(items, "Публичная оферта").getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof app.faq2.FaqFragment && currentScreen(main).getView() != null);

        // The answer must survive the activity being recreated by turn.
        MainActivity turned = Driving.turn(main);
        runUntil(() -> currentScreen(turned) instanceof app.faq2.FaqFragment && currentScreen(turned).getView() != null);
        assertEquals("Оферта о продаже товаров дистанционным способом.",
                ((TextView) currentScreen(turned).getView().findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void deliveryAndTheWebPagesOpenFromTheDrawer() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View delivery = open(main, R.string.drawer_delivery_title, DeliveryInfoFragment.class::isInstance);
        assertEquals(main.getString(R.string.delivery_description),
                ((TextView) delivery.findViewById(R.id.descriptionDelivery)).getText().toString());

        View vacancies = open(main, R.string.drawer_vacancy_title, WebViewFragment.class::isInstance);
        assertEquals(main.getString(R.string.drawer_vacancy_title), ((TextView) vacancies.findViewById(R.id.title)).getText());
        // The address is read from the WebView's Robolectric shadow, which records the last URL
        // passed to it.
        assertEquals("https://shop.example/vacancies?webview=true",
                shadowOf((WebView) vacancies.findViewById(R.id.webView)).getLastLoadedUrl());

        // Both web pages are WebViewFragment, so the predicate also requires a view different from
        // the vacancies page's view.
        View landlords = open(main, R.string.drawer_landlord_title, screen -> screen instanceof WebViewFragment
                && screen.getView() != vacancies);
        assertEquals(main.getString(R.string.drawer_landlord_title), ((TextView) landlords.findViewById(R.id.title)).getText());
        assertEquals("https://shop.example/landlords?webview=true",
                shadowOf((WebView) landlords.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View form = openFeedback(main);
        // Taking the count before sending lets the check below require exactly one new message,
        // whatever was recorded earlier.
        int before = server.feedback().size();
        fill(form, "9161234567", "anna@example.com", "Спасибо за быструю доставку");
        form.findViewById(R.id.send_button).performClick();
        runUntil(() -> form.findViewById(R.id.send_feedback_success_view).isShown());
        List<JsonObject> sent = server.feedback();
        assertEquals(before + 1, sent.size());
        JsonObject message = sent.get(sent.size() - 1);
        assertEquals("Спасибо за быструю доставку", message.get("text").getAsString());
        assertEquals("anna@example.com", message.get("email").getAsString());
        // The ten typed digits reach the server as a number with 7 in front: 9161234567 becomes
        // 79161234567.
        assertEquals(79161234567L, message.get("phone").getAsLong());
    }

    @Test
    public void anEmptyMessageOrABadAddressIsNotSent() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View form = openFeedback(main);
        int before = server.feedback().size();
        // A message of spaces counts as empty, so the form shows the field_is_empty warning
        // instead of sending.
        fill(form, "9161234567", "anna@example.com", "   ");
        form.findViewById(R.id.send_button).performClick();
        // A fixed 500 ms run is used because no request is expected, so there is nothing to wait
        // for.
        run(500);
        assertEquals(main.getString(R.string.field_is_empty),
                ((AprilTextInputLayout) form.findViewById(R.id.message_input_layout)).getAprilWarning());

        // An address with nothing after the @ gives the email_incorrect error. In both cases the
        // server's message count stays unchanged.
        fill(form, "9161234567", "anna@", "Вопрос о заказе");
        form.findViewById(R.id.send_button).performClick();
        run(500);
        assertEquals(main.getString(R.string.email_incorrect),
                ((AprilTextInputLayout) form.findViewById(R.id.email_input_layout)).getAprilError());
        assertFalse(form.findViewById(R.id.send_feedback_success_view).isShown());
        assertEquals(before, server.feedback().size());
    }

    @Test
    public void theRetrievedSmsFillsTheCodeAndLogsIn() throws Exception {
        // The callback gets the login screen and the expected code. Here it delivers the code by
        // an SMS broadcast instead of typing it.
        Intent mainIntent = Driving.logIn(server, (start, code) -> {
            Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
            sms.putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
            // The code sits inside a longer message body, so the app must pick it out rather than
            // use the whole text.
            sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Ваш код для входа: " + code + "\nmCQC4JsQUEr");
            // Sent as Play services sends it, holding the permission that the app's receiver asks of its sender.
            RuntimeEnvironment.getApplication().sendBroadcast(sms, SmsRetriever.SEND_PERMISSION);
            // run throws a checked InterruptedException, which is rethrown as an AssertionError so
            // it still fails the test from inside the callback.
            try {
                run(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // After 100 ms the code field must hold exactly the code carried by the message.
            assertEquals(code, ((EditText) start.findViewById(R.id.codeInput)).getText().toString());
        });
        // Reaching the main screen shows that the retrieved code completed the login.
        MainActivity main = Driving.openMain(mainIntent);
        assertNotNull(main);
    }

    /** The drawer opened from the bottom bar's menu item, the item tapped: the screen it opened. */
    private static View open(MainActivity main, int title, Predicate<Fragment> opened) throws InterruptedException {
        // Remembered so that only a newly opened screen ends the wait.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty 50 ms frames, each followed by computeScroll, step the drawer's open animation to
        // its end.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        View item = withText(menu, main.getString(title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) != before && opened.test(currentScreen(main))
                && currentScreen(main).getView() != null);
        return currentScreen(main).getView();
    }

    /** The loyalty programme from the drawer, its feedback button: the feedback form. */
    private static View openFeedback(MainActivity main) throws InterruptedException {
        View programme = open(main, R.string.drawer_program_loyalty_title, LoyaltyProgramFragment.class::isInstance);
        // The feedback button is polled until shown before it is clicked.
        runUntil(() -> programme.findViewById(R.id.feedback_button).isShown());
        programme.findViewById(R.id.feedback_button).performClick();
        runUntil(() -> currentScreen(main) instanceof FeedbackFragment && currentScreen(main).getView() != null);
        View form = currentScreen(main).getView();
        // A fixed 700 ms run after the form appears, before its fields are filled.
        run(700);
        return form;
    }

    /**
     * Sets all three fields. The tests call it twice on one form, and each call replaces every
     * value.
     */
    private static void fill(View form, String phone, String email, String message) {
        ((EditText) form.findViewById(R.id.phone_input_text)).setText(phone);
        ((EditText) form.findViewById(R.id.email_input_text)).setText(email);
        ((EditText) form.findViewById(R.id.message_input_text)).setText(message);
    }

    /** The rows' titles (title_1) of the distance sale page, in order. */
    private static List<String> titles(RecyclerView list) {
        // Only the currently attached children are read, in on-screen order, so the list must be
        // laid out first.
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to have a title_1 view; a row without one would throw here.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_1)).getText().toString());
        }
        return titles;
    }
}
