/*
 * Exercises notifications end to end through MainActivity: the unread badge on the drawer item,
 * the tabbed notifications screen, and push messages. Pushes are delivered by starting whichever
 * messaging service the package manager resolves for this package. The Intent behind a shown
 * notification's tap is then handed back to the activity. openMain keeps the ActivityController so
 * that a tap's Intent can be delivered with newIntent and the activity torn down after each test.
 * Server unread counts and the badge change asynchronously, so both are polled together with
 * runUntil. A system property set for the whole class gives the server's device URL for push-token
 * registration.
 */
package com.renrevia.sklad;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.product.product.ProductFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.basket2.UserPrefs;
import notification.NotificationFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notifications screen (screen_notification: NotificationFragment with its tabs and
 * NotificationPresenterImpl) from the drawer, the unread count on the drawer's item, and push
 * messages: started as the platform starts the manifest's messaging service (AprilMessagingService
 * on the Firebase Messaging stand-in), shown through NotificationHelper, their tap's intent
 * handed to MainActivity. The stand-in keeps each user's notifications (the seed's: one unread
 * order, one unread and one read offer, one unread page) and the push token the app registers.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends ServerTest {

    /**
     * Set by openMain. It stays null in a test that never opens the activity, which closeThisMain
     * checks.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void pointPushTokensAtTheServer() {
        // server is used from a static method, so it is static in ServerTest. The property stays
        // set for every test in the class and is cleared after the last one.
        System.setProperty("sklad.push.url", server.url() + "device");
    }

    @AfterClass
    public static void forgetPushUrl() {
        System.clearProperty("sklad.push.url");
    }

    @After
    public void closeThisMain() {
        if (controller != null) {
            // Ends the activity in lifecycle order, so each test's activity is gone before the
            // next test builds its own.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theDrawersNotificationsAreListedByTabMarkedReadAndCounted() throws Exception {
        MainActivity main = openMain();
        // The seed holds three unread notifications (order, offer and page), so the badge starts
        // at "3".
        runUntil(() -> badge(main).equals(List.of("3")));
        assertEquals(List.of("3"), badge(main));

        View screen = openNotifications(main);
        // the orders tab opens first: its notification is seen, so read
        runUntil(() -> server.unreadNotificationsOf(session()) == 2 && badge(main).equals(List.of("2")));
        assertTrue(texts(list(screen)).containsAll(List.of("Заказ собран", "Заказ 5001 ждёт вас в аптеке")));
        assertEquals(List.of("2"), badge(main));
        // "Все 2" counts the two still unread (offer and page), "Заказы" shows no count after its
        // read, and "Акции 1" counts the unread offer.
        runUntil(() -> tabs(screen).equals(List.of("Все 2", "Заказы", "Акции 1")));
        assertEquals(List.of("Все 2", "Заказы", "Акции 1"), tabs(screen));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        runUntil(() -> server.unreadNotificationsOf(session()) == 1 && badge(main).equals(List.of("1")));
        assertTrue(texts(list(screen)).containsAll(List.of("Скидка на парацетамол", "Витамины для всей семьи")));
        assertEquals(List.of("1"), badge(main));

        // a tap opens the notification's product
        ((View) withText(list(screen), "Скидка на парацетамол").getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof ProductFragment);
        assertEquals(101L, currentScreen(main).getArguments().getLong("productId"));
    }

    @Test
    public void aPushIsShownCountedAndItsTapOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        View screen = openNotifications(main);
        // The count is 2 rather than the seed's 3 because opening the screen read the order.
        runUntil(() -> badge(main).equals(List.of("2")));

        // sendPush returns the message's data map, which receive delivers as extras to the
        // messaging service.
        Map<String, String> push = server.sendPush(session(), "Ибупрофен дешевле", "Цена снижена на 20 %", "product", "102");
        Notification shown = receive(push);
        assertEquals("Ибупрофен дешевле", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Цена снижена на 20 %", shown.extras.getString(Notification.EXTRA_TEXT));
        // the screen on view reloads: the new one counted and listed
        runUntil(() -> badge(main).equals(List.of("3")));
        assertEquals(List.of("3"), badge(main));
        runUntil(() -> tabs(screen).contains("Акции 2"));
        assertTrue(tabs(screen).toString(), tabs(screen).contains("Акции 2"));

        // Robolectric's shadow unwraps the PendingIntent to get the Intent it would start, and
        // that Intent must target MainActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap's Intent goes to the running activity. It should open product 102 and read the
        // pushed notification, bringing unread from 3 back to 2 on both the server and the badge.
        controller.newIntent(tap);
        runUntil(() -> currentScreen(main) instanceof ProductFragment && badge(main).equals(List.of("2")));
        assertEquals(102L, currentScreen(main).getArguments().getLong("productId"));
        assertEquals(2, server.unreadNotificationsOf(session()));
        assertEquals(List.of("2"), badge(main));
    }

    @Test
    public void aNewTokenHandedToTheServiceReachesTheServer() throws Exception {
        // Starting the service with ACTION_NEW_TOKEN and a "token" extra is expected to store the
        // token in UserPrefs, checked before any activity is opened.
        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-of-this-device");
        Robolectric.buildService(messagingService(), token).create().startCommand(0, 1);
        assertEquals("token-of-this-device", UserPrefs.getInstance().getPushId());

        openMain();
        // The server must then hold the token under the session created by the login inside
        // openMain.
        runUntil(() -> "token-of-this-device".equals(server.pushTokenOf(session())));
        assertEquals("token-of-this-device", server.pushTokenOf(session()));
    }

    @Test
    public void aPushForAnUnknownScreenOpensNothingAndItsNotificationShowsTheError() throws Exception {
        MainActivity main = openMain();
        Object home = currentScreen(main);
        // A "page" push whose target, "nowhere", names no screen.
        Notification shown = receive(server.sendPush(session(), "Новости", "Загляните к нам", "page", "nowhere"));
        controller.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        // 3 matches the three seed unread plus this push, with the push read on its tap, as in the
        // previous test. The fixed run(500) leaves time for any navigation before the screen is
        // compared.
        runUntil(() -> server.unreadNotificationsOf(session()) == 3);
        run(500);
        // The current screen must still be the one captured before the push.
        assertEquals(home, currentScreen(main));
        assertEquals(3, server.unreadNotificationsOf(session()));

        View screen = openNotifications(main);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        runUntil(() -> withText(list(screen), "Новости") != null);
        ((View) withText(list(screen), "Новости").getParent()).performClick();
        View window = main.getWindow().getDecorView();
        String error = main.getString(R.string.error);
        // The window is laid out on every poll so that views added since the last pass are
        // measured before their texts are gathered.
        runUntil(() -> {
            layOut(window);
            return texts(window).contains(error);
        });
        assertTrue(texts(window).toString(), texts(window).contains(error));
        assertTrue(currentScreen(main) instanceof NotificationFragment);
    }

    /** Logs in with a new phone and opens the main screen, as Driving.openMain does, keeping its controller. */
    private MainActivity openMain() throws InterruptedException {
        // Does what Driving.openMain does, but keeps the controller. The ready condition is a home
        // list with more than 11 items.
        controller = Robolectric.buildActivity(MainActivity.class, Driving.logIn(server)).setup();
        MainActivity main = controller.get();
        runUntil(() -> Driving.home(main) != null && Driving.home(main).getAdapter().getItemCount() > 11);
        return main;
    }

    private static String session() {
        return UserPrefs.getInstance().getSession();
    }

    /** The unread count on the drawer's notifications item, shown or not (empty without one). */
    private static List<String> badge(MainActivity main) {
        NavigationView menu = main.findViewById(R.id.nav_view);
        // Every child of the item's action view is cast to TextView, and their texts are returned
        // in child order.
        ViewGroup badge = (ViewGroup) menu.getMenu().findItem(R.id.notification).getActionView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < badge.getChildCount(); i++) {
            texts.add(((TextView) badge.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The drawer opened from the bottom bar's menu item, its notifications item tapped: the screen. */
    private static View openNotifications(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_notification_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof NotificationFragment && currentScreen(main).getView() != null);
        return currentScreen(main).getView();
    }

    /** The list of the tab on view. */
    private static RecyclerView list(View screen) {
        // The pager keeps neighbouring pages as children, and the page on view is the one whose
        // left edge equals the pager's scroll. For example, with 1080-pixel pages scrolled to
        // 2160, the child at left 2160 is picked.
        ViewPager pager = screen.findViewById(R.id.pager);
        layOut(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0 && page instanceof RecyclerView) {
                return (RecyclerView) page;
            }
        }
        // Reached when no aligned child is a RecyclerView, which fails the test.
        throw new AssertionError("no list on view");
    }

    private static List<String> tabs(View screen) {
        View tabs = screen.findViewById(R.id.tab_layout);
        layOut(tabs);
        // Empty TextViews inside the tab layout are dropped, leaving only non-empty labels such as
        // "Заказы" or "Акции 1".
        return texts(tabs).stream().filter(text -> !text.isEmpty()).collect(Collectors.toList());
    }

    /** The manifest's messaging service, resolved as the platform resolves it. */
    @SuppressWarnings("unchecked")
    private static Class<FirebaseMessagingService> messagingService() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Finds the services in this package that answer the messaging action, as the platform
        // resolves them for an incoming message. Exactly one must be declared, and its class is
        // loaded by name from the manifest entry.
        List<ResolveInfo> services = app.getPackageManager()
                .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        return (Class<FirebaseMessagingService>) Class.forName(services.get(0).serviceInfo.name);
    }

    /** The push message started on the messaging service: the notification it put up. */
    private static Notification receive(Map<String, String> data) throws Exception {
        // Each data entry becomes a string extra on an intent with the messaging action.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        data.forEach(message::putExtra);
        Robolectric.buildService(messagingService(), message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be up after the message, and that one is returned for its
        // title, text and tap intent.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
