/*
 * Drives `GlobalActivity` through the start screens: permissions, city picker, onboarding, and
 * login by SMS, by call or by inbound call. Each step is identified by the fragment that `shown()`
 * finds in the global container. The helpers form a chain: `start`, then `toCityPicker`, then
 * `chooseCity`, then `toPhoneLogin`, then `sendPhone`. Each one waits with `runUntil` for the next
 * screen before it returns, so tests call them in that order. The `controller` and `activity`
 * fields are shared across these helpers; `activity` is replaced after a recreate. Outcomes are
 * read from the `UserPrefs` singleton, from the server's `codeSentTo`, and from the dialogs or
 * started intents recorded by Robolectric.
 */
package com.renrevia.sklad;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.basket2.UserPrefs;
import app.city.CityPickerFragment;
import app.di.inject.LoginEnterPhoneFragment;
import app.di.injector.LoginByInboundCallFragment;
import app.login.sms.LoginBySmsFragment;
import app.login2.LoginByCallFragment;
import app.permission.PermissionRequestFragment;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import simple.SimpleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start flow driven from GlobalActivity as a user goes: splash, permissions, city, onboarding
 * and phone login, against the shop's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTest {

    /**
     * Kept so that a test can recreate the activity partway through a flow.
     */
    private ActivityController<GlobalActivity> controller;
    /**
     * Reassigned after a recreate; every lookup goes through this field, so it must point at the
     * live instance.
     */
    private GlobalActivity activity;

    @Before
    public void grantPermissions() {
        // Granted before each test; the permission screen is still shown and is passed by tapping
        // through it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    private Fragment shown() {
        // The current step is whichever fragment occupies the global container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.globalFragmentContainer);
    }

    private void start() throws InterruptedException {
        // `setup()` creates, starts and resumes the activity; the wait then covers the splash
        // screen until the permission screen appears.
        controller = Robolectric.buildActivity(GlobalActivity.class).setup();
        activity = controller.get();
        runUntil(() -> shown() instanceof PermissionRequestFragment);
    }

    private RecyclerView cityList() {
        // Measured and laid out at a fixed 480×800 on every call, so the list has child views for
        // clicks and texts even though the test has no real window. Each `runUntil` poll therefore
        // lays it out again.
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** From the start through the permission screen to the city picker. */
    private void toCityPicker() throws InterruptedException {
        start();
        activity.findViewById(R.id.enable_push_button).performClick();
        // Gives the push-permission tap time to settle before continuing.
        run(300);
        activity.findViewById(R.id.continue_button).performClick();
        // Waits for the picker and for its city list to load, not just for the fragment.
        runUntil(() -> shown() instanceof CityPickerFragment && cityList().getAdapter().getItemCount() > 0);
    }

    /** On from the city picker to the onboarding: a city chosen by name. */
    private void chooseCity() throws InterruptedException {
        ((EditText) activity.findViewById(R.id.citySearchInput)).setText("Тверь");
        // "Тверь" must narrow the list to one city, whose row is then clicked.
        runUntil(() -> cityList().getAdapter().getItemCount() == 1);
        cityList().getChildAt(0).performClick();
        // The onboarding is the screen that follows the city choice.
        runUntil(() -> shown() instanceof SimpleFragment);
    }

    /** On to the phone screen: onboarding skipped. */
    private void toPhoneLogin() throws InterruptedException {
        toCityPicker();
        chooseCity();
        activity.findViewById(R.id.skipButton).performClick();
        runUntil(() -> shown() instanceof LoginEnterPhoneFragment);
    }

    /**
     * Takes the number without its country digit; the server is later asked about the full number,
     * for example "9161112233" becomes 79161112233L.
     */
    private void sendPhone(String digits) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.phoneInput)).setText(digits);
        ((CompoundButton) activity.findViewById(R.id.agreementCheck)).setChecked(true);
        run(300);
        // Remembers the phone screen, so the wait below can tell when a different screen has
        // replaced it.
        Fragment phoneScreen = shown();
        activity.findViewById(R.id.continueButton).performClick();
        // Ends on either outcome, a new screen or a dialog; callers then assert which one
        // happened.
        runUntil(() -> shown() != phoneScreen || ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void firstRunGoesFromSplashToPermissions() throws Exception {
        start();
        assertTrue(shown() instanceof PermissionRequestFragment);
    }

    @Test
    public void splashTurnedWhileItPlaysOpensTheMainScreenOnce() throws Exception {
        // Logged in first, so the splash screen leads to the main screen instead of the permission
        // screen.
        Driving.logIn(server);
        ActivityController<GlobalActivity> restart = Robolectric.buildActivity(GlobalActivity.class).setup();
        run(1000);
        // The activity is recreated one second into the splash screen, while it is still playing.
        restart.recreate();
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Runs three more seconds, so that a second start of the main screen would have time to
        // appear.
        run(3000);
        // `getNextStartedActivity` consumes what it returns, so a second null means the main
        // screen was started exactly once.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void citySearchFiltersByTypedName() throws Exception {
        toCityPicker();
        assertTrue(shown() instanceof CityPickerFragment);
        ((EditText) activity.findViewById(R.id.citySearchInput)).setText("Тве");
        runUntil(() -> cityList().getAdapter().getItemCount() == 1);
        RecyclerView list = cityList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Тверь"));
    }

    @Test
    public void cityByLocationOffersTheNearestCity() throws Exception {
        Location kazan = new Location(LocationManager.GPS_PROVIDER);
        kazan.setLatitude(55.79);
        kazan.setLongitude(49.12);
        kazan.setTime(System.currentTimeMillis());
        // The last known GPS location is set before the picker opens, so the picker finds it on
        // arrival.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, kazan);
        toCityPicker();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog must offer the city near the set coordinates.
        assertTrue(String.join(" ", texts(dialog.getWindow().getDecorView())).contains("Казань"));
        dialog.findViewById(R.id.ok_button).performClick();
        runUntil(() -> shown() instanceof SimpleFragment);
        // Accepting the dialog stores that city in the user preferences.
        assertEquals("Казань", UserPrefs.getInstance().getCity().getName());
        assertTrue(shown() instanceof SimpleFragment);
    }

    @Test
    public void loginBySmsCodeFromTheServer() throws Exception {
        toPhoneLogin();
        assertTrue(shown() instanceof LoginEnterPhoneFragment);
        sendPhone("9161112233");
        assertTrue(shown() instanceof LoginBySmsFragment);
        // Reads the code the server sent to the full number.
        String code = server.codeSentTo(79161112233L);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.codeInput)).setText(code);
        // Login completes on entering the code, with no button pressed; it counts as done once the
        // profile carries a phone.
        runUntil(() -> UserPrefs.getInstance().getProfileInfo() != null
                && UserPrefs.getInstance().getProfileInfo().getPhone() != null);
        assertNotNull(UserPrefs.getInstance().getSession());
        assertEquals("79161112233", UserPrefs.getInstance().getProfileInfo().getPhone());
    }

    @Test
    public void wrongCodeIsRefusedAndShown() throws Exception {
        toPhoneLogin();
        sendPhone("9162223344");
        // Picks a code that cannot be the right one: if the server sent "0000", "1111" is typed;
        // otherwise "0000".
        String wrong = "0000".equals(server.codeSentTo(79162223344L)) ? "1111" : "0000";
        ((EditText) activity.findViewById(R.id.codeInput)).setText(wrong);
        runUntil(() -> activity.findViewById(R.id.codeErrorTitle).isShown());
        // After a wrong code no session may be stored.
        assertNull(UserPrefs.getInstance().getSession());
        assertTrue(activity.findViewById(R.id.codeErrorTitle).isShown());
    }

    /** The login's intent opens the main screen. */
    private void mainOpens() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Takes the activity that the login started, consuming it from the shadow's queue.
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Opening the main screen from that intent must succeed.
        assertNotNull(Driving.openMain(next[0]));
    }

    @Test
    public void loginByCallTakesTheCallersDigitsAfterWrongOnes() throws Exception {
        toPhoneLogin();
        sendPhone("9164445566");
        // For this number, the phone screen leads to login by call.
        assertTrue(shown() instanceof LoginByCallFragment);
        String digits = server.codeSentTo(79164445566L);
        ((EditText) activity.findViewById(R.id.codeInput)).setText("0000".equals(digits) ? "1111" : "0000");
        runUntil(() -> activity.findViewById(R.id.codeErrorTitle).isShown());
        assertTrue(activity.findViewById(R.id.codeErrorTitle).isShown());
        ((EditText) activity.findViewById(R.id.codeInput)).setText(digits);
        mainOpens();
    }

    /** A finger's tap where the view is: whatever lies on top of it there takes the touch. */
    private void touch(int id) throws InterruptedException {
        // Sends a real touch rather than `performClick`, so a view lying on top of the target
        // takes the tap instead.
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, the same coordinate space the activity's
        // touch dispatch uses.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is released 50 ms after touching down, at the same point.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    @Test
    public void loginByInboundCallConfirmsOnceTheCallCame() throws Exception {
        toPhoneLogin();
        sendPhone("9165556677");
        assertTrue(shown() instanceof LoginByInboundCallFragment);
        touch(R.id.callButton);
        // The call button opens the dialer rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        runUntil(() -> activity.findViewById(R.id.calledButton).isShown());
        assertTrue(activity.findViewById(R.id.calledButton).isShown());
        // Confirming before any call reached the server must show the inbound-call error dialog.
        touch(R.id.calledButton);
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.auth_step_two_error_inbound_call),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        touch(R.id.callButton);
        // Tells the server that this phone called the number the dialer was opened with, taken
        // from the dial intent's data.
        server.phoneCalled(79165556677L, shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
        // Confirming now succeeds and opens the main screen.
        touch(R.id.calledButton);
        mainOpens();
    }

    @Test
    public void newCodeTooEarlyIsRefused() throws Exception {
        toPhoneLogin();
        sendPhone("9163334455");
        String first = server.codeSentTo(79163334455L);
        activity.findViewById(R.id.backButton).performClick();
        // Going back to the phone screen, then asking again at once for the same number.
        runUntil(() -> shown() instanceof LoginEnterPhoneFragment);
        sendPhone("9163334455");
        // The server keeps the first code, and the app shows a dialog for the early request.
        assertEquals(first, server.codeSentTo(79163334455L));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The onboarding turned, or the phone screen come back to: each shows what it showed before. */
    @Test
    public void startScreensKeepWhatTheyShowWhenTheirViewsAreMadeAgain() throws Exception {
        toCityPicker();
        chooseCity();
        // Recreates the activity while the onboarding is shown.
        activity = controller.recreate().get();
        run(300);
        // After the recreate, the onboarding must still hold its three pages.
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPagerOnboarding)).getAdapter().getItemCount());
        activity.findViewById(R.id.skipButton).performClick();
        runUntil(() -> shown() instanceof LoginEnterPhoneFragment);
        // Remembers the agreement text, to compare it after the code screen has been visited and
        // left.
        String agreement = ((TextView) activity.findViewById(R.id.agreementText)).getText().toString();
        sendPhone("9166667788");
        activity.findViewById(R.id.backButton).performClick();
        runUntil(() -> shown() instanceof LoginEnterPhoneFragment);
        assertEquals(agreement, ((TextView) activity.findViewById(R.id.agreementText)).getText().toString());
    }

    @Test
    public void blockedPhoneIsTold() throws Exception {
        toPhoneLogin();
        // For this number the flow stays on the phone screen and shows a dialog saying the number
        // is blocked.
        sendPhone("9990000000");
        assertTrue(shown() instanceof LoginEnterPhoneFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.join(" ", texts(dialog.getWindow().getDecorView())).contains("заблокирован"));
    }
}
