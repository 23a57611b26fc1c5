package com.renrevia.sklad;

import android.app.Application;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import app.loading.MediaView;
import app.basket3.BasketFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An ad impression that the ad network's event tracker (TechTracker, pointed at the ad server's
 * stand-in) does not answer in time is kept by the tracking client and sent again with the next
 * event, driven from GlobalActivity and an SMS login. A class of its own: the tracker's client is
 * built once a JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsResendTest extends ServerTest {

    /** The tracking client waits 60 s for an answer (TrackerClient's read timeout). */
    private static final long PAST_THE_TIMEOUT = 61_000;

    static AdServer ads;

    @BeforeClass
    public static void startAds() throws Exception {
        ads = AdServer.start();
        System.setProperty("sklad.ads.url", ads.url());
        System.setProperty("sklad.tracking.url", ads.url() + "event");
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Test
    public void anImpressionNotAnsweredInTimeIsSentAgainWithTheNextEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the platform creates the manifest's providers as the app starts, Robolectric on first use
        app.getContentResolver().acquireContentProviderClient("com.renrevia.sklad.trackingsdk").close();
        ads.holdImpression(AdServer.HOME_VIDEO_SLOT, PAST_THE_TIMEOUT);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        // home shows the creative; its impression is held until the tracking client gives up on it
        runUntil(() -> AdsTest.shows(AdsTest.homeCreatives(main), MediaView.class));
        runUntil(() -> !ads.held().isEmpty());
        assertEquals(1, ads.held().size());
        JsonObject impression = ads.held().get(0);
        while (ads.holding()) {
            run(100);
        }
        assertFalse(ads.events().contains(impression));

        // the next event (the basket tab opened) sends the kept impression again
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_cart);
        runUntil(() -> currentScreen(main) instanceof BasketFragment);
        runUntil(() -> ads.events().contains(impression));
        assertTrue(ads.events().toString(), ads.events().contains(impression));
    }
}
