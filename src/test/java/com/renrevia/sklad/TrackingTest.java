package com.renrevia.sklad;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.main.search_product.SearchProductsFragment;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import org.acra.sender.JobSenderService;
import org.acra.sender.SendingConductor;
import org.acra.util.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;
import app.feed.MainFragment;
import tech.belbedex.advertisingsdk.CommonAdvertising;

import static com.renrevia.sklad.Driving.cardOf;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.find;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Usage tracking (TechTracker's events posted to the analytics stand-in) and the ad SDK's crash
 * reports (ACRA with the SDK's report administrator), driven from GlobalActivity and an SMS login.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends ServerTest {

    /** How many events the analytics stand-in had recorded before the test. */
    private static int before;

    @Before
    public void skipEarlierEvents() {
        before = server.trackedEvents().size();
    }

    @Test
    public void searchTypedOnHomeReachesTheAnalyticsStandIn() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        EditText field = main.findViewById(R.id.search_input_field);
        field.setText("таблет");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runUntil(() -> currentScreen(main) instanceof SearchProductsFragment);
        // the search screen's query goes out as the search screen sends it, quoted
        runUntil(() -> !eventsOf("SEARCH").isEmpty());
        JsonObject search = eventsOf("SEARCH").get(0);
        assertEquals("\"таблет\"", search.getAsJsonObject("search").get("value").getAsString());
        assertEquals(main.getPackageName(), search.get("bid").getAsString());
        assertTrue(search.has("uid"));
        // the screens opened: home, then search
        runUntil(() -> screensOpened().contains("SearchScreen"));
        assertEquals(List.of("MainScreen", "SearchScreen"), screensOpened());
    }

    @Test
    public void crashInTheSdkIsTakenForAReportAndOneOutsideIsTurnedAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the platform creates the manifest's providers as the app starts, Robolectric on first use
        app.getContentResolver().acquireContentProviderClient("com.renrevia.sklad.advertisingsdk").close();
        Driving.openMain(Driving.logIn(server));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        jobs.cancelAll();

        // the app's own crash and a report without an exception are not the SDK's
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("сбой приложения"));
        ACRA.getErrorReporter().handleSilentException(null);
        run(500);
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        // the SDK's container read before the SDK was initialised
        UninitializedPropertyAccessException sdkCrash = null;
        try {
            new CommonAdvertising().getDi();
            fail();
        } catch (UninitializedPropertyAccessException e) {
            sdkCrash = e;
        }
        ACRA.getErrorReporter().handleSilentException(sdkCrash);
        runUntil(() -> !jobs.getAllPendingJobs().isEmpty());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(JobSenderService.class.getName(), job.getService().getClassName());

        // the send job hands the report to ACRA's HTTP sender with its configured URI "null"
        CoreConfiguration config = IOUtils.INSTANCE.deserialize(CoreConfiguration.class,
                job.getExtras().getString("acraConfig"));
        ShadowLog.clear();
        new SendingConductor(app, config).sendReports(false, new Bundle());
        String said = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ACRA.LOG_TAG)) {
            said += item.msg + " " + Log.getStackTraceString(item.throwable);
        }
        assertTrue(said, said.contains("Error while sending JSON report via Http POST"));
        assertTrue(said, said.contains("MalformedURLException: no protocol: null"));
    }

    @Test
    public void basketIsTrackedOnlyOnceAnAdLinkOpenedTheApp() throws Exception {
        Intent loggedIn = Driving.logIn(server);
        MainActivity main = Driving.openMain(loggedIn);
        // a product put in from home with no ad link before it: not reported
        putInFromHome(main);
        run(1000);
        assertTrue(eventsOf("ADD_TO_CART").isEmpty());
        Driving.closeMain();

        // the app opened from an ad's link (a search): the basket's product is reported from now on
        MainActivity linked = Driving.openMain(new Intent(loggedIn).setData(Uri.parse("https://www.shop.example/search/ibuprofen")));
        runUntil(() -> currentScreen(linked) instanceof SearchProductsFragment);
        linked.onBackPressed();
        runUntil(() -> currentScreen(linked) instanceof MainFragment);
        putInFromHome(linked);
        runUntil(() -> !eventsOf("ADD_TO_CART").isEmpty());
        JsonObject item = eventsOf("ADD_TO_CART").get(0).getAsJsonArray("add_to_cart").get(0).getAsJsonObject();
        assertEquals("102", item.getAsJsonObject("sku").get("skuId").getAsString());
        assertEquals(1, item.get("quantity").getAsInt());
    }

    private static void putInFromHome(MainActivity main) throws InterruptedException {
        RecyclerView home = Driving.home(main);
        layOut(home);
        View card = cardOf(home, "Ибупрофен 200 мг, 50 таблеток");
        find(card, AddToBasketView.class).findViewById(R.id.to_basket_btn).performClick();
        run(2500);
    }

    /** The screens whose opening the analytics stand-in recorded, in order. */
    private static List<String> screensOpened() {
        List<String> screens = new ArrayList<>();
        for (JsonObject event : eventsOf("START_VIEW")) {
            screens.add(event.getAsJsonObject("start_view").get("contentName").getAsString());
        }
        return screens;
    }

    /** The events of the type the analytics stand-in recorded during the test. */
    private static List<JsonObject> eventsOf(String type) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> events = server.trackedEvents();
        for (JsonObject event : events.subList(before, events.size())) {
            if (type.equals(event.get("et").getAsString())) {
                found.add(event);
            }
        }
        return found;
    }
}
