/*
 * Checks MainActivity's shell after an SMS login against the test server. It covers the
 * replace-app sheet surviving a rotation, the home list filled from server data, bottom-tab
 * switching and the drawer, picking a city from home, and a dismissed price-information block
 * staying dismissed. The @Before method stores the Intent that Driving.logIn returns. Each
 * openMain call starts a new MainActivity from that same Intent, so one test can open the activity
 * twice under one login.
 */
package com.renrevia.sklad;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.data.entity.settings.ReplaceApp;
import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.basket2.PreferencesHelper;
import app.basket2.UserPrefs;
import app.city.CityPickerFragment;
import app.feed.MainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.currentTab;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;

/**
 * MainActivity's shell and home screen, reached as a user goes: the start flow and an SMS login
 * against the shop's stand-in server, then the main screen that the login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends ServerTest {

    /**
     * Assigned by logIn before every test, and reused by each openMain call within that test.
     */
    private Intent mainIntent;

    @Before
    public void logIn() throws InterruptedException {
        mainIntent = Driving.logIn(server);
    }

    private MainActivity openMain() throws InterruptedException {
        return Driving.openMain(mainIntent);
    }

    /** The sheet that offers the app's replacement shows it again after the main screen turns. */
    @Test
    public void replaceAppSheetKeepsItsAppWhenTheScreenTurns() throws Exception {
        MainActivity main = openMain();
        ReplaceApp app = new ReplaceApp();
        app.setTitle("Новое приложение");
        main.showReplaceAppBottomSheet(app);
        // The pause lets the sheet attach before the turn. Afterwards the sheet is looked up by
        // tag in the recreated activity, so a sheet that was not restored fails the test on null.
        run(500);
        MainActivity turned = Driving.turn(main);
        run(500);
        DialogFragment sheet = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("ReplaceAppBottomSheet");
        assertEquals("Новое приложение", ((TextView) sheet.getDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void homeIsFilledFromTheServer() throws Exception {
        MainActivity main = openMain();
        RecyclerView home = home(main);
        layOut(home);
        // The joined texts also serve as each assertion's message, so a failure prints everything
        // home showed.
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
            // Copied into an effectively final local so the lambda below can capture it; the loop
            // index itself cannot be captured.
            String tab = tabs[i];
            bar.setSelectedItemId(items[i]);
            // The wait needs both the expected tab tag and a non-null current screen before the
            // two assertions repeat it.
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
        // Opening the drawer does not change the current tab, which is still the basket selected
        // last in the loop.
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
        // The chosen city is checked in UserPrefs as well as through the return to MainFragment.
        assertEquals("Казань", UserPrefs.getInstance().getCity().getName());
    }

    @Test
    public void closedPriceInformationStaysClosed() throws Exception {
        // The run counter and the closed flag are written before the activity opens. The test then
        // waits for the snackbar's close button before clicking it.
        PreferencesHelper.getPreferences().edit().putLong("count_run_app", 3).commit();
        UserPrefs.getInstance().setClosedBlockPriceInMainPage(false);
        MainActivity main = openMain();
        runUntil(() -> main.findViewById(R.id.snackbar_close_button) != null);
        View close = main.findViewById(R.id.snackbar_close_button);
        assertNotNull(close);
        close.performClick();
        run(1000);
        // A second activity from the same login must not show the price text anywhere in its
        // window after the close.
        MainActivity again = openMain();
        run(1000);
        assertFalse(texts(again.getWindow().getDecorView()).contains(again.getString(R.string.info_block_prices_text)));
    }
}
