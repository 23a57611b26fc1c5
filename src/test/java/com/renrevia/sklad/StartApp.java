package com.renrevia.sklad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrevia.sklad.april.ui.activity.GlobalActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as a user would see it: Robolectric creates AprilApp, launches
 * GlobalActivity and lets the main looper run; the texts on the screen are printed and a picture
 * of it is written to target/screen.png. The shop's and the ad server's stand-ins run on 127.0.0.1. Run with:
 * mvn -q test -Dtest=StartApp (-Dstart.millis=N lets the app run N ms before the picture)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static ShopServer server;
    private static adserver.AdServer ads;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("sklad.api.url", server.url());
        System.setProperty("sklad.tracking.url", server.url() + "tracking/event");
        ads = adserver.AdServer.start();
        System.setProperty("sklad.ads.url", ads.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ads.stop();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        // The app's network calls run on background threads in real time, the main looper in
        // simulated time: advance both in small steps.
        for (long ms = 0; ms < Long.getLong("start.millis", 500); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + shownFragments(activity));
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static String shownFragments(Activity activity) {
        StringBuilder names = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    names.append(fragment.getClass().getSimpleName()).append(' ');
                }
            }
        }
        return names.toString().trim();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
