/*
 * Checks the order history reached from the drawer against the orders the test server gives each
 * new user. openHistory, which OrderPaymentTest also uses, selects the bottom bar's menu item,
 * steps the drawer's opening animation by hand and taps the history item. It returns the history's
 * list once a new PurchaseHistoryFragment has its view. One test compares home's unfinished orders
 * with the history and turns on offline purchases; the other makes the server start users without
 * orders and checks the empty state. After each test, the main activity is closed and users get
 * their orders again.
 */
package com.renrevia.sklad;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.purchasehistory2.PurchaseHistoryFragment;

import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;

/**
 * Orders, reached as a user goes: login, the drawer's order history item, an order's screen; the
 * orders are the stand-in server's (every user starts with the seed's).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {

    @After
    public void closeMain() {
        Driving.closeMain();
        // Undoes noOrdersShowsTheEmptyStateThatLeadsHome's setting, so later tests meet users who
        // have orders.
        server.startUsersWithoutOrders(false);
    }

    @Test
    public void historyListsTheOrdersAndTheSwitchAddsPurchases() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        // home shows the unfinished orders only
        RecyclerView home = home(main);
        // Order numbers are built from the app's own format string. Home must list orders 5002 and
        // 5001 but not the finished 5003.
        runUntil(() -> texts(home).contains(main.getString(R.string.order_number, "5002")));
        assertTrue(texts(home).toString(), texts(home).contains(main.getString(R.string.order_number, "5001")));
        assertFalse(texts(home).contains(main.getString(R.string.order_number, "5003")));

        RecyclerView list = openHistory(main);
        // Three orders are listed while the switch is off; an offline purchase is not yet among
        // them.
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).contains("Заказ №5001"));
        assertTrue(texts(list).contains("Доставка №5002"));
        assertTrue(texts(list).contains("Код получения: 4821"));
        assertFalse(texts(list).contains("Покупка в аптеке"));

        PurchaseHistoryFragment history = (PurchaseHistoryFragment) currentScreen(main);
        // Turning the switch on adds the one offline purchase, so the list grows from three items
        // to four.
        history.binding.offlinePurchasesSwitch.setChecked(true);
        runUntil(() -> list.getAdapter().getItemCount() == 4);
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).contains("Покупка в аптеке"));
    }

    @Test
    public void noOrdersShowsTheEmptyStateThatLeadsHome() throws Exception {
        // Must be set before login so that the new user starts with no orders.
        server.startUsersWithoutOrders(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView list = openHistory(main);
        View empty = currentScreen(main).getView().findViewById(R.id.no_purchases_yet_viewGroup);
        runUntil(empty::isShown);
        assertTrue(empty.isShown());
        // The empty state replaces the list and hides the offline purchases switch, since there is
        // nothing to filter.
        assertFalse(list.isShown());
        assertFalse(currentScreen(main).getView().findViewById(R.id.offline_purchases_switch).isShown());

        // The empty state's button must lead away from the history screen.
        currentScreen(main).getView().findViewById(R.id.main_screen_button).performClick();
        runUntil(() -> !(currentScreen(main) instanceof PurchaseHistoryFragment));
        assertFalse(currentScreen(main) instanceof PurchaseHistoryFragment);
    }

    /** The drawer opened from the bottom bar's menu item, its order history item tapped. */
    static RecyclerView openHistory(MainActivity main) throws InterruptedException {
        // The screen before opening is remembered, so the wait below needs a different fragment
        // than one already showing.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty 50 ms steps of looper time. computeScroll is called after each step to advance
        // the drawer's settle animation until it is fully open.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        // The item is found by its title text; the row that takes the click is that text's parent.
        View item = withText(menu, main.getString(R.string.drawer_orders_history_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof PurchaseHistoryFragment && currentScreen(main) != before
                && currentScreen(main).getView() != null);
        // Returns the list as soon as the view exists; its items may still be loading, so callers
        // wait for their count.
        return currentScreen(main).getView().findViewById(R.id.history_rv);
    }
}
