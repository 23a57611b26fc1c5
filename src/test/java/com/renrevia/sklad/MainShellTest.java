package com.renrevia.sklad;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.basket2.PreferencesHelper;
import app.basket2.UserPrefs;
import app.city.CityPickerFragment;
import app.feed.MainFragment;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's shell and home screen, reached as a user goes: the start flow and an SMS login
 * against the shop's stand-in server, then the main screen that the login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private static ShopServer server;
    /** Each test logs in with its own phone: the stand-in sends one phone a new code only after a timeout. */
    private static int phones;
    private Intent mainIntent;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("sklad.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /**
     * Start, permissions, a city, onboarding skipped and an SMS login: the intent that opens the
     * main screen.
     */
    @Before
    public void logIn() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        GlobalActivity start = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        runUntil(() -> start.findViewById(R.id.enable_push_button) != null);
        start.findViewById(R.id.enable_push_button).performClick();
        run(300);
        start.findViewById(R.id.continue_button).performClick();
        runUntil(() -> start.findViewById(R.id.citySearchInput) != null);
        ((EditText) start.findViewById(R.id.citySearchInput)).setText("Тверь");
        RecyclerView cities = start.findViewById(R.id.rvList);
        runUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 1);
        layOut(cities);
        cities.getChildAt(0).performClick();
        runUntil(() -> start.findViewById(R.id.skipButton) != null);
        start.findViewById(R.id.skipButton).performClick();
        runUntil(() -> start.findViewById(R.id.phoneInput) != null);
        long phone = 79160000000L + ++phones;
        ((EditText) start.findViewById(R.id.phoneInput)).setText(String.valueOf(phone).substring(1));
        ((CompoundButton) start.findViewById(R.id.agreementCheck)).setChecked(true);
        run(300);
        start.findViewById(R.id.continueButton).performClick();
        runUntil(() -> server.codeSentTo(phone) != null && start.findViewById(R.id.codeInput) != null);
        ((EditText) start.findViewById(R.id.codeInput)).setText(server.codeSentTo(phone));
        runUntil(() -> (mainIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(mainIntent);
    }

    private MainActivity openMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        runUntil(() -> home(main) != null && home(main).getAdapter().getItemCount() > 11);
        return main;
    }

    private static RecyclerView home(MainActivity main) {
        return main.findViewById(R.id.main_screen_rv);
    }

    /** The tab container on screen. */
    private static Fragment currentTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    /** The screen the tab on screen shows. */
    private static Fragment currentScreen(MainActivity main) {
        Fragment tab = currentTab(main);
        return tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.ftc_container);
    }

    @Test
    public void homeIsFilledFromTheServer() throws Exception {
        MainActivity main = openMain();
        RecyclerView home = home(main);
        layOut(home);
        String shown = String.join(" | ", texts(home));
        assertTrue(shown, shown.contains("Тверь"));
        assertTrue(shown, shown.contains("Ибупрофен 200 мг, 50 таблеток"));
        assertTrue(shown, shown.contains("Витамины"));
    }

    @Test
    public void bottomTabsSwitchScreensAndMenuOpensTheDrawer() throws Exception {
        MainActivity main = openMain();
        BottomNavigationView bar = main.findViewById(R.id.ab_bottom_navigation_bar);
        int[] items = {R.id.action_catalog, R.id.action_discount, R.id.action_cart};
        String[] tabs = {"screen_categories", "screen_discount", "screen_basket"};
        for (int i = 0; i < items.length; i++) {
            String tab = tabs[i];
            bar.setSelectedItemId(items[i]);
            runUntil(() -> currentTab(main) != null && tab.equals(currentTab(main).getTag()) && currentScreen(main) != null);
            assertEquals(tab, currentTab(main).getTag());
            assertNotNull(currentScreen(main));
        }
        bar.setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) {
            // Robolectric draws no frames: the drawer's slide advances where a frame would draw it.
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("screen_basket", currentTab(main).getTag());
    }

    @Test
    public void citySwitchedFromHomeGoesBackToHome() throws Exception {
        MainActivity main = openMain();
        RecyclerView home = home(main);
        layOut(home);
        home.findViewById(R.id.current_city_tv).performClick();
        runUntil(() -> currentScreen(main) instanceof CityPickerFragment);
        assertTrue(currentScreen(main) instanceof CityPickerFragment);
        ((EditText) main.findViewById(R.id.citySearchInput)).setText("Казань");
        RecyclerView cities = main.findViewById(R.id.rvList);
        runUntil(() -> cities.getAdapter().getItemCount() == 1);
        layOut(cities);
        cities.getChildAt(0).performClick();
        runUntil(() -> currentScreen(main) instanceof MainFragment);
        assertTrue(currentScreen(main) instanceof MainFragment);
        assertEquals("Казань", UserPrefs.getInstance().getCity().getName());
    }

    @Test
    public void closedPriceInformationStaysClosed() throws Exception {
        PreferencesHelper.getPreferences().edit().putLong("count_run_app", 3).commit();
        UserPrefs.getInstance().setClosedBlockPriceInMainPage(false);
        MainActivity main = openMain();
        runUntil(() -> main.findViewById(R.id.snackbar_close_button) != null);
        View close = main.findViewById(R.id.snackbar_close_button);
        assertNotNull(close);
        close.performClick();
        run(1000);
        MainActivity again = openMain();
        run(1000);
        assertFalse(texts(again.getWindow().getDecorView()).contains(again.getString(R.string.info_block_prices_text)));
    }
}
