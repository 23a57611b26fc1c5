package com.renrevia.sklad;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.loading.MediaView;
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's ad slots, filled by the ad SDK from the ad server's stand-in after a login as a
 * user goes: a VAST answer read into the creative that is shown, its impression reaching the
 * server, a tap on it opening its link; a VAST document with no media file, and a slot the server has no ad for.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends ServerTest {

    static AdServer ads;

    @BeforeClass
    public static void startAds() throws Exception {
        ads = AdServer.start();
        System.setProperty("sklad.ads.url", ads.url());
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    /** The creative views of the home screen's ad slider, laid out. */
    static List<CreativeView> homeCreatives(MainActivity main) {
        RecyclerView home = home(main);
        layOut(home);
        List<CreativeView> found = new ArrayList<>();
        collect(home, found);
        for (CreativeView view : found) {
            layOut(view);
        }
        return found;
    }

    private static void collect(View view, List<CreativeView> found) {
        if (view instanceof CreativeView) {
            found.add((CreativeView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static boolean shows(List<CreativeView> views, Class<? extends View> type) {
        for (CreativeView view : views) {
            if (view.getVisibility() == View.VISIBLE && Driving.find(view, type) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vastCreativeIsShownInTheHomeSlotAndItsImpressionRecorded() throws Exception {
        Intent intent = Driving.logIn(server);
        MainActivity main = Driving.openMain(intent);
        runUntil(() -> shows(homeCreatives(main), MediaView.class));
        runUntil(() -> ads.tracked().contains("impression?ad=a1"));
        assertTrue(ads.tracked().toString(), ads.tracked().contains("impression?ad=a1"));

        // a tap shows the player's controls, a tap on them opens the ad's link and tracks the click
        PlayerView player = null;
        for (CreativeView view : homeCreatives(main)) {
            if (Driving.find(view, MediaView.class) != null) {
                player = Driving.find(view, PlayerView.class);
            }
        }
        Intent opened = null;
        for (int tap = 0; tap < 2 && opened == null; tap++) {
            player.performClick();
            run(300);
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("https://shop.example/promo/a1", opened.getDataString());
        runUntil(() -> ads.tracked().contains("click?ad=a1"));
        assertTrue(ads.tracked().toString(), ads.tracked().contains("click?ad=a1"));
    }

    /** The RTB client takes no bid from a response that does not carry its request's id. */
    @Test
    public void aBidResponseUnderAnotherRequestsIdShowsNothing() throws Exception {
        ads.answerOtherIds(true);
        try {
            MainActivity main = Driving.openMain(Driving.logIn(server));
            runUntil(() -> !homeCreatives(main).isEmpty() && loadFailure(AdServer.HOME_VIDEO_SLOT) != null);
            String failure = loadFailure(AdServer.HOME_VIDEO_SLOT);
            assertTrue(String.valueOf(failure), failure != null && failure.contains("requestId"));
            assertFalse(shows(homeCreatives(main), MediaView.class));
        } finally {
            ads.answerOtherIds(false);
        }
    }

    /** What the ad manager logged for a slot whose creative failed to load, or null. */
    private static String loadFailure(String slot) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EshopAdsManager")) {
            if (item.msg.startsWith("onLoadDataFail[" + slot + "]")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void aVastWithoutMediaAndASlotWithNoAdShowNothing() throws Exception {
        ads.offerVast(AdServer.HOME_VIDEO_SLOT, ads.vast("a3", false));
        try {
            int before = ads.asked().size();
            MainActivity main = Driving.openMain(Driving.logIn(server));
            runUntil(() -> ads.asked().subList(before, ads.asked().size())
                    .containsAll(List.of(AdServer.HOME_VIDEO_SLOT, AdServer.HOME_NO_AD_SLOT)));
            run(1000);
            List<CreativeView> views = homeCreatives(main);
            assertFalse(shows(views, MediaView.class));
            for (CreativeView view : views) {
                String slot = view.getQuery() == null ? "" : view.getQuery().getPlacementId();
                if (slot.equals(AdServer.HOME_VIDEO_SLOT) || slot.equals(AdServer.HOME_NO_AD_SLOT)) {
                    assertEquals(slot, 0, view.getChildCount());
                }
            }
            assertFalse(ads.tracked().toString(), ads.tracked().contains("impression?ad=a3"));
        } finally {
            ads.offerVast(AdServer.HOME_VIDEO_SLOT, ads.vast("a1", true));
        }
    }
}
