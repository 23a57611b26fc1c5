package com.renrevia.sklad;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ad.model.Category;
import adserver.AdServer;
import app.loading.MediaView;
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView;
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;
import vast.parse.CategoryParserKt;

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
 * server, a tap on it opening its link, and a banner's; a VAST document with no media file and a slot
 * the server has no ad for, around a banner slot that still shows its banner.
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

        // the banner slot: its page finished (Robolectric's WebView never says so), a tap on its link
        WebView banner = finishedBanner(main);
        tapLink(banner);
        run(300);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals("https://shop.example/promo/a2", opened == null ? null : opened.getDataString());
    }

    /**
     * The web page of the banner slot's creative, once loaded; finished as a WebView would, so that
     * the banner shows.
     */
    static WebView finishedBanner(MainActivity main) throws InterruptedException {
        WebView[] page = new WebView[1];
        runUntil(() -> {
            for (CreativeView view : homeCreatives(main)) {
                if (view.getQuery() != null && view.getQuery().getPlacementId().equals(AdServer.HOME_IMAGE_SLOT)) {
                    page[0] = Driving.find(view, WebView.class);
                }
            }
            return page[0] != null && shadowOf(page[0]).getLastLoadDataWithBaseURL() != null;
        });
        assertTrue("no banner page in the banner slot", page[0] != null);
        shadowOf(page[0]).getWebViewClient().onPageFinished(page[0], null);
        return page[0];
    }

    /**
     * A tap on the page's link, as a WebView takes it: a link that opens a new window goes to the
     * page's WebChromeClient and the new window's WebViewClient; any other loads in the page itself.
     */
    static void tapLink(WebView page) {
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        Matcher link = Pattern.compile("<a [^>]*href=\"([^\"]+)\"[^>]*>").matcher(html);
        assertTrue(html, link.find());
        String url = link.group(1);
        if (!link.group().contains("target=\"_blank\"")) {
            if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url)) {
                page.loadUrl(url);
            }
            return;
        }
        WebView.WebViewTransport transport = page.new WebViewTransport();
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView window = transport.getWebView();
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, url);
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
        return logged("onLoadDataFail", slot);
    }

    /** What the ad manager logged of the kind for a slot, or null. */
    private static String logged(String kind, String slot) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EshopAdsManager")) {
            if (item.msg.startsWith(kind + "[" + slot + "]")) {
                return item.msg;
            }
        }
        return null;
    }

    /** A VAST category keeps its authority, which is read on the start tag. */
    @Test
    public void vastCategoryKeepsItsAuthority() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<Category authority=\"https://iabtechlab.com\">IAB1</Category>"));
        parser.next();
        assertEquals(new Category("IAB1", "https://iabtechlab.com"), CategoryParserKt.parseCategory(parser));
    }

    /** A failed slot before the banner's and a slot with no ad leave the banner its own slot. */
    @Test
    public void aVastWithoutMediaAndASlotWithNoAdShowNothingAndTheBannerBetweenShows() throws Exception {
        ads.offerVast(AdServer.HOME_VIDEO_SLOT, ads.vast("a3", false));
        try {
            MainActivity main = Driving.openMain(Driving.logIn(server));
            runUntil(() -> !homeCreatives(main).isEmpty() && logged("onLoadContentFail", AdServer.HOME_VIDEO_SLOT) != null
                    && logged("onNoAdContent", AdServer.HOME_NO_AD_SLOT) != null);
            run(1000);
            WebView banner = finishedBanner(main);
            List<CreativeView> views = homeCreatives(main);
            assertFalse(shows(views, MediaView.class));
            for (CreativeView view : views) {
                String slot = view.getQuery() == null ? "" : view.getQuery().getPlacementId();
                if (slot.equals(AdServer.HOME_VIDEO_SLOT) || slot.equals(AdServer.HOME_NO_AD_SLOT)) {
                    assertEquals(slot, 0, view.getChildCount());
                }
            }
            assertTrue(shows(views, BaseBannerView.class));
            assertTrue(banner.isShown());
            assertFalse(ads.tracked().toString(), ads.tracked().contains("impression?ad=a3"));
        } finally {
            ads.offerVast(AdServer.HOME_VIDEO_SLOT, ads.vast("a1", true));
        }
    }
}
