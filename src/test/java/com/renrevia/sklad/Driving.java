package com.renrevia.sklad;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.pay.PayActivity;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.mapview.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lets the app run as a user waits, and reads what its screens show. */
final class Driving {

    /** Each login uses its own phone: the stand-in sends one phone a new code only after a timeout. */
    private static int phones;
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    private Driving() {
    }

    /** Main looper in simulated time, the app's network threads in real time. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in user's phone, as the profile keeps it. */
    static long phone() {
        return Long.parseLong(app.basket2.UserPrefs.getInstance().getProfileInfo().getPhone().replaceAll("\\D", ""));
    }

    /** Runs until the condition holds, at most 60 s of real time (a loaded machine is slow). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(100);
        }
    }

    /** The texts shown in the view and its children, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays the view out on a tall screen, so that a list makes its rows. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /**
     * Start, permissions, a city, onboarding skipped and an SMS login with a new phone: the intent
     * that opens the main screen.
     */
    static Intent logIn(ShopServer server) throws InterruptedException {
        return logIn(server, (start, code) -> ((EditText) start.findViewById(R.id.codeInput)).setText(code));
    }

    /** The same login, the code that the server sent entered on the code screen by enterCode. */
    static Intent logIn(ShopServer server, java.util.function.BiConsumer<GlobalActivity, String> enterCode)
            throws InterruptedException {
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
        enterCode.accept(start, server.codeSentTo(phone));
        Intent[] main = new Intent[1];
        runUntil(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(main[0]);
        return main[0];
    }

    /**
     * The main screen that the login's intent opens, once home is filled from the server. A test
     * closes it when done (closeMain): left resumed, it would take the next test's navigation.
     */
    static MainActivity openMain(Intent mainIntent) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        runUntil(() -> home(main) != null && home(main).getAdapter().getItemCount() > 11);
        return main;
    }

    /** Closes the main screens that openMain opened. */
    static void closeMain() {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The main screen that openMain opened, turned: made again, as a rotation does. */
    static MainActivity turn(MainActivity main) {
        for (ActivityController<MainActivity> controller : opened) {
            if (controller.get() == main) {
                return controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not opened by openMain");
    }

    static RecyclerView home(MainActivity main) {
        return main.findViewById(R.id.main_screen_rv);
    }

    /** The tab container on screen. */
    static Fragment currentTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    /** The screen the tab on screen shows. */
    static Fragment currentScreen(MainActivity main) {
        Fragment tab = currentTab(main);
        return tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.ftc_container);
    }

    /** The card (the innermost list's row) that shows the product's name. */
    static View cardOf(RecyclerView list, String name) {
        View view = withText(list, name);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first text view in the view or its children that shows the text. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the view or its children. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The payment page that the screen opened in PayActivity, fetched from the stand-in bank (its
     * redirect not followed: Robolectric's WebView loads no pages), the address the bank sends the
     * buyer back to handed to the page's own WebViewClient, and the page's result handed back to the
     * main screen. Returns the bank page's text.
     */
    static String payAtTheBank(MainActivity main) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        runUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(PayActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertNotNull(started[0]);
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        WebView page = payment.findViewById(R.id.payment_wv);
        HttpURLConnection bank = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        bank.setInstanceFollowRedirects(false);
        assertEquals(302, bank.getResponseCode());
        String back = bank.getHeaderField("Location");
        String answer;
        try (InputStream in = bank.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, back));
        assertEquals(back, shadowOf(page).getLastLoadedUrl());
        client.onPageStarted(page, back, null);
        client.onPageFinished(page, back);
        assertTrue(payment.isFinishing());
        shadowOf(main).receiveResult(started[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        run(300);
        return answer;
    }

    /** A tap on the map where the point is: the map moved to put it in the middle, then touched there. */
    static void tap(MapView map, Point point) {
        map.getMap().move(new CameraPosition(point, 15, 0, 0), null, null);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
