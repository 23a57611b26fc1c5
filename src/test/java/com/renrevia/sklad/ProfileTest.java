/*
 * Each screen test logs in, reaches ProfileEditFragment from the bottom bar's menu item and the
 * drawer (openProfile), acts on its fields, toolbar or buttons, and then checks both the dialog
 * that answers and the profile and session state the inherited server object holds. Dialog helpers
 * read Robolectric's latest shown dialog and its message and ok views. The phone number from
 * Driving.phone() is the key into the server's profile and session checks. After each test
 * closeMain runs, and startUsersWithoutOrders is set back to false, which only the deletion test
 * turns on.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.profile.profile_edit.ProfileEditFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.basket2.UserPrefs;
import app.purchasehistory2.PurchaseHistoryFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen (screen_change_profile), reached as a user goes: login, the drawer's profile
 * item; the profile is the stand-in server's (every user starts with the seed's).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {

    @After
    public void closeMain() {
        // Closes the activity opened by the test, so the next test starts with a new one.
        Driving.closeMain();
        // Restores the default, so users created by the next test have the unfinished order that
        // the refused-delete test relies on.
        server.startUsersWithoutOrders(false);
    }

    @Test
    public void birthdayEmailAndAgreementsAreSavedAndShownAgain() throws Exception {
        // The logged-in user's phone, read right after login, is the key for every server check in
        // this test.
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        View screen = openProfile(main);
        EditText birth = screen.findViewById(R.id.birth_input);
        EditText email = screen.findViewById(R.id.email_input);
        // Ten characters is the length of a full dd.mm.yyyy date, so the seeded birthday has
        // loaded; e.g. "17.05.1990".
        assertEquals(10, birth.length());
        String shownPhone = ((TextView) screen.findViewById(R.id.phone)).getText().toString();
        // The phone is shown formatted as +7 (916) ddd-dd-dd; only the 916 code is fixed by the
        // pattern.
        assertTrue(shownPhone, shownPhone.matches("\\+7 \\(916\\) \\d{3}-\\d{2}-\\d{2}"));

        // typed digits take the date mask's dots
        birth.setText("03041985");
        // Eight typed digits come back with dots inserted by the mask: "03041985" becomes
        // "03.04.1985".
        assertEquals("03.04.1985", birth.getText().toString());
        // Saves the profile; the success dialog is awaited before the server's copy is checked.
        screen.findViewById(R.id.continue_button).performClick();
        runUntil(() -> dialogSays(main.getString(R.string.profile_successfully_updated)));
        assertTrue(dialogSays(main.getString(R.string.profile_successfully_updated)));
        // The saved birthday carries 12:00 UTC, while the seed's value checked in the last test
        // carries 00:00.
        assertEquals("1985-04-03T12:00:00Z", server.profileOf(phone).get("birthday").getAsString());
        okButton().performClick();

        // The whole row is clicked, not the checkbox; the wait is for the box to become checked.
        screen.findViewById(R.id.stockMailingBlock).performClick();
        runUntil(() -> ((CheckBox) screen.findViewById(R.id.stockMailingCheckBox)).isChecked());
        screen.findViewById(R.id.electronicCheckBlock).performClick();
        runUntil(() -> ((CheckBox) screen.findViewById(R.id.electronicCheckBox)).isChecked());
        // Both agreements are on the server once both boxes are checked.
        assertTrue(server.profileOf(phone).get("isSubscribeAgree").getAsBoolean());
        assertTrue(server.profileOf(phone).get("isElectronicCheckAgree").getAsBoolean());

        // a new address is sent a letter: unconfirmed, it takes the e-receipts away
        email.setText("ivan@example.com");
        // After a new address is typed the confirm button is enabled; its click both saves the
        // address and sends the letter.
        View confirm = screen.findViewById(R.id.confirmEmail);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        runUntil(() -> dialogSays(main.getString(R.string.profile_success_send_email_description)));
        assertEquals("ivan@example.com", server.profileOf(phone).get("email").getAsString());
        // The new address is stored unconfirmed.
        assertFalse(server.profileOf(phone).get("isEmailConfirmed").getAsBoolean());
        okButton().performClick();

        // opened again, the screen shows what the server keeps
        View again = openProfile(main);
        // The reopened screen fills its fields asynchronously; waiting for the new address shows
        // the reload has landed.
        runUntil(() -> "ivan@example.com".equals(((EditText) again.findViewById(R.id.email_input)).getText().toString()));
        assertEquals("ivan@example.com", ((EditText) again.findViewById(R.id.email_input)).getText().toString());
        assertEquals("03.04.1985", ((EditText) again.findViewById(R.id.birth_input)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.stockMailingCheckBox)).isChecked());
        // With the address unconfirmed the e-receipt box is unchecked and its row disabled,
        // although it was turned on earlier in this test.
        assertFalse(((CheckBox) again.findViewById(R.id.electronicCheckBox)).isChecked());
        assertFalse(again.findViewById(R.id.electronicCheckBlock).isEnabled());
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToTheStartFlow() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        View screen = openProfile(main);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The logout item appears only once the toolbar menu is inflated and shown, so its
        // presence and visibility are polled.
        runUntil(() -> toolbar.getMenu().findItem(R.id.logout) != null && toolbar.getMenu().findItem(R.id.logout).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        // Gives the confirmation dialog time to show before its message is checked.
        run(300);
        assertTrue(dialogSays(main.getString(R.string.logout_alert)));
        okButton().performClick();

        // Polls until the app starts the next activity and consumes that intent.
        Intent start = nextStarted();
        assertEquals(GlobalActivity.class.getName(), start.getComponent().getClassName());
        // The start flow is opened with NEED_AUTH set to true.
        assertTrue(start.getBooleanExtra("NEED_AUTH", false));
        assertTrue(main.isFinishing());
        // The session is gone both from the app's local prefs and from the server.
        assertFalse(UserPrefs.getInstance().hasSession());
        assertFalse(server.hasSession(phone));

        // The start flow built from the received intent must reach the phone input.
        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class, start).setup().get();
        runUntil(() -> global.findViewById(R.id.phoneInput) != null);
        assertNotNull(global.findViewById(R.id.phoneInput));
    }

    @Test
    public void deletedProfileIsGoneAndTheStartFlowOpens() throws Exception {
        // Set before login, so this user is created without an unfinished order and the delete
        // goes through.
        server.startUsersWithoutOrders(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        View screen = openProfile(main);
        screen.findViewById(R.id.delete_profile_button).performClick();
        run(300);
        // The confirmation shown is the one for a user without a subscription period.
        assertTrue(dialogSays(main.getString(R.string.profile_delete_text_when_is_not_subscribe_period)));
        okButton().performClick();

        Intent start = nextStarted();
        assertEquals(GlobalActivity.class.getName(), start.getComponent().getClassName());
        assertFalse(UserPrefs.getInstance().hasSession());
        assertFalse(server.hasSession(phone));
        // The deleted profile no longer has an email field on the server.
        assertFalse(server.profileOf(phone).has("email"));
    }

    @Test
    public void deleteIsRefusedWhileAnOrderIsUnfinishedAndLeadsToTheOrders() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        View screen = openProfile(main);
        screen.findViewById(R.id.delete_profile_button).performClick();
        run(300);
        // The first ok confirms the delete; this user has an unfinished order, so the server
        // refuses.
        okButton().performClick();
        runUntil(() -> dialogSays("У вас есть незавершённый заказ. Дождитесь его выдачи или отмените его"));
        assertTrue(dialogSays("У вас есть незавершённый заказ. Дождитесь его выдачи или отмените его"));
        assertTrue(server.hasSession(phone));
        // The session and the seed's email stay on the server after the refusal.
        assertEquals("anna@example.com", server.profileOf(phone).get("email").getAsString());

        // The refusal dialog's ok button now carries the orders label and leads to the purchase
        // history.
        assertEquals(main.getString(R.string.profile_delete_my_order), okButton().getText().toString());
        okButton().performClick();
        runUntil(() -> currentScreen(main) instanceof PurchaseHistoryFragment);
        assertTrue(currentScreen(main) instanceof PurchaseHistoryFragment);
    }

    @Test
    public void badEmailEmptyAndFutureBirthdayAreRefusedOnTheScreen() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        long phone = Driving.phone();
        View screen = openProfile(main);
        TextInputLayout emailLayout = screen.findViewById(R.id.email_input_layout);
        TextInputLayout birthLayout = screen.findViewById(R.id.birth_input_layout);

        ((EditText) screen.findViewById(R.id.email_input)).setText("ivan@example");
        // The address lacks a domain suffix; the screen refuses it with an error and nothing is
        // sent.
        screen.findViewById(R.id.confirmEmail).performClick();
        run(500);
        assertEquals(main.getString(R.string.email_incorrect), String.valueOf(emailLayout.getError()));
        assertEquals("anna@example.com", server.profileOf(phone).get("email").getAsString());

        EditText birth = screen.findViewById(R.id.birth_input);
        // An emptied birthday gets the empty-field error when continue is clicked.
        birth.setText("");
        screen.findViewById(R.id.continue_button).performClick();
        run(300);
        assertEquals(main.getString(R.string.field_is_empty), String.valueOf(birthLayout.getError()));
        birth.setText("01.01.2100");
        // Typing a new date clears the previous error.
        assertNull(birthLayout.getError());
        screen.findViewById(R.id.continue_button).performClick();
        run(300);
        // A date in the future gets the date error, and the server keeps the seed's birthday.
        assertEquals(main.getString(R.string.date_error), String.valueOf(birthLayout.getError()));
        assertEquals("1990-05-17T00:00:00Z", server.profileOf(phone).get("birthday").getAsString());
    }

    /** The drawer opened from the bottom bar's menu item, its profile item tapped: the loaded screen. */
    private static View openProfile(MainActivity main) throws InterruptedException {
        // Kept so the wait below requires a new ProfileEditFragment instance, not one left over
        // from an earlier call in the same test.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer's slide advances only through computeScroll, so twenty 50 ms steps give it a
        // second to finish before it must be open.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        // The drawer item is found by its title text; its parent row carries the click.
        View item = withText(menu, main.getString(R.string.drawer_profile_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        // Waits for the new profile fragment to exist with a created view.
        runUntil(() -> currentScreen(main) instanceof ProfileEditFragment && currentScreen(main) != before
                && currentScreen(main).getView() != null);
        View screen = currentScreen(main).getView();
        // The screen counts as loaded once its container shows and the email field has text from
        // the server.
        runUntil(() -> screen.findViewById(R.id.profile_container).isShown()
                && ((EditText) screen.findViewById(R.id.email_input)).getText().length() > 0);
        assertTrue(screen.findViewById(R.id.profile_container).isShown());
        return screen;
    }

    /** Whether the dialog on screen shows the message. */
    private static boolean dialogSays(String text) {
        // Only the latest dialog is checked, and only while it is showing, with its message
        // compared for exact equality.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && text.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    private static TextView okButton() {
        // The ok button of the latest dialog, whichever dialog that is.
        return ShadowDialog.getLatestDialog().findViewById(R.id.ok_button);
    }

    private static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda store the intent it takes; each
        // getNextStartedActivity call consumes the intent it returns.
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
