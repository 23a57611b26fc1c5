/*
 * Drives the logged-in app through Robolectric from its home screen to product search and the
 * barcode scanner, then checks what each screen lists or shows. Before each test, `openMain` logs
 * in against the class's `server` and opens `MainActivity` into `main`; `ServerTest` closes it
 * after the test. A test reaches search in one of two ways: `searchFromHome` types into the home
 * field and presses done, and `scannerFrom` taps a barcode icon once the camera is granted. Each
 * helper waits with `runUntil` until `currentScreen(main)` is the expected fragment, so later
 * lookups find its views. Lists are read through `rows`, which lays out one row at a time before
 * collecting texts.
 */
package com.renrevia.sklad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment;
import com.renrevia.sklad.ui.main.scanner.ProductScannerFragment;
import com.renrevia.sklad.ui.main.search_product.SearchProductsFragment;
import com.renrevia.sklad.ui.product.product.ProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.feed.MainFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen and the barcode scanner, reached from the home screen's search bar and its
 * barcode icon after an SMS login, against the shop's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * Set anew before every test; the helpers read it, so they are instance methods rather than
     * static.
     */
    private MainActivity main;

    @Before
    public void openMain() throws InterruptedException {
        // Everything after this depends on the login having completed, because every view lookup
        // goes through `main`.
        main = Driving.openMain(Driving.logIn(server));
    }

    @Test
    public void typedTextListsMatchingProductsWithHintsOnTheWay() throws Exception {
        // Both expected names contain "таблет" ("таблеток"), while the hand cream's name does not,
        // so two products are listed and the cream is left out.
        SearchProductsFragment search = searchFromHome("таблет");
        // Passed as the message of each assertion, so a failure prints everything that was listed.
        String shown = shownProducts(search);
        assertTrue(shown, shown.contains("Парацетамол 500 мг, 20 таблеток"));
        assertTrue(shown, shown.contains("Витамин C 1000 мг, 20 шипучих таблеток"));
        assertFalse(shown, shown.contains("Крем для рук"));

        // typing again shows the server's hints for the text while it is typed
        type(search, "крем");
        // The hints list belongs to the search screen, not to the home screen.
        RecyclerView hints = search.requireView().findViewById(R.id.list_hint);
        // Waits for exactly two hints for "крем" before laying out, so the texts read below are
        // complete.
        runUntil(() -> hints.getAdapter().getItemCount() == 2);
        // Without a layout pass the list has no child views, and `texts` and `isShown` would find
        // nothing.
        layOut(hints);
        assertTrue(search.requireView().findViewById(R.id.root_hints).isShown());
        assertTrue(String.join(" | ", texts(hints)).contains("Крем для рук увлажняющий, 75 мл"));
    }

    /** A category whose name holds the text typed on home is a hint there; its tap lists the category. */
    @Test
    public void categoryHintTypedOnHomeOpensItsProductList() throws Exception {
        ((EditText) main.findViewById(R.id.search_input_field)).setText("жаропониж");
        RecyclerView hints = main.findViewById(R.id.list_hint);
        runUntil(() -> hints.getAdapter().getItemCount() > 0);
        layOut(hints);
        // Looks for the category's row among the hints; the assertion's message lists every hint
        // text if it is missing.
        View hint = Driving.withText(hints, "Жаропонижающие");
        assertTrue(String.join(" | ", texts(hints)), hint != null);
        // The category label marks this hint as a category rather than a product.
        assertTrue(texts(hints).contains(main.getString(R.string.category)));
        ((View) hint.getParent()).performClick();
        // A one-element array, because a lambda can only assign into an effectively final holder;
        // the condition stores the list once the fragment's view exists.
        RecyclerView[] products = new RecyclerView[1];
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment
                && (products[0] = main.findViewById(R.id.popular_products_recycler)) != null
                && products[0].getAdapter() != null && products[0].getAdapter().getItemCount() == 4);
        assertEquals(4, products[0].getAdapter().getItemCount());
        // The whole window is laid out so that the category's title is among the collected texts.
        layOut(main.getWindow().getDecorView());
        assertTrue(texts(main.getWindow().getDecorView()).contains("Жаропонижающие"));
    }

    @Test
    public void textThatFindsNothingSaysSo() throws Exception {
        SearchProductsFragment search = searchFromHome("термометр");
        View nothingFound = search.requireView().findViewById(R.id.nothing_found);
        // Waits on the "nothing found" view itself, since the search result arrives
        // asynchronously.
        runUntil(nothingFound::isShown);
        assertTrue(texts(search.requireView()).contains(main.getString(R.string.search_nothing_found)));
        assertFalse(search.requireView().findViewById(R.id.search_recycler).isShown());
    }

    @Test
    public void voiceResultBecomesTheQuery() throws Exception {
        SearchProductsFragment search = searchFromHome("таблет");
        // Waits until the typed query has listed products, so the voice result replaces a query
        // that has already run.
        shownProducts(search);
        // Recording is granted up front; the test expects the microphone tap to start a
        // speech-recognition activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Empties the field so that the query afterwards comes only from the voice result.
        type(search, "");
        search.requireView().findViewById(R.id.text_input_end_icon).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Two alternatives are delivered; the field must receive the first one, "спрей для носа",
        // as checked below.
        ArrayList<String> heard = new ArrayList<>(List.of("спрей для носа", "спрей"));
        // Hands `RESULT_OK` with the heard list back to `main`, addressed to the intent it
        // started.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        EditText field = search.requireView().findViewById(R.id.search_input_field);
        assertEquals("спрей для носа", field.getText().toString());
        RecyclerView products = search.requireView().findViewById(R.id.search_recycler);
        runUntil(() -> products.getAdapter().getItemCount() == 1);
        assertTrue(rows(products).contains("Спрей для носа с морской водой, 100 мл"));
    }

    @Test
    public void scannedCodeFindsItsProductAndOpensItsCard() throws Exception {
        // Opens the scanner from the home screen's barcode icon, with the camera already allowed.
        ProductScannerFragment scanner = scannerFrom(main.findViewById(R.id.barcode_icon));
        // Feeds an EAN-13 result straight into the handler, as if a frame had been decoded; the
        // raw bytes and result points are null.
        scanner.handleResult(new Result("4600000000017", null, null, BarcodeFormat.EAN_13));
        runUntil(() -> currentScreen(main) instanceof SearchProductsFragment);
        SearchProductsFragment search = (SearchProductsFragment) currentScreen(main);
        RecyclerView products = search.requireView().findViewById(R.id.search_recycler);
        // Waits for both the adapter and a first item, then checks that this code yields exactly
        // one product.
        runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals(1, products.getAdapter().getItemCount());
        assertTrue(rows(products).contains("Парацетамол 500 мг, 20 таблеток"));

        // With a single item, `rows` has just laid out the list, so child 0 is that product's row.
        products.getChildAt(0).performClick();
        runUntil(() -> currentScreen(main) instanceof ProductFragment);
        // The product card receives the product's id as its `productId` argument.
        assertEquals(101L, currentScreen(main).requireArguments().getLong("productId"));
    }

    @Test
    public void unknownCodeScannedFromSearchIsTold() throws Exception {
        SearchProductsFragment search = searchFromHome("таблет");
        shownProducts(search);
        // The scanner opens from the search screen's own icon, so the test expects to return to
        // that same fragment instance (checked with `==`).
        ProductScannerFragment scanner = scannerFrom(search.requireView().findViewById(R.id.barcode_icon));
        scanner.handleResult(new Result("4600000009999", null, null, BarcodeFormat.EAN_13));
        // Compares identity: an unknown code must return to the same search screen, not open a new
        // one.
        runUntil(() -> currentScreen(main) == search);
        View unknown = search.requireView().findViewById(R.id.nothing_found_barcode);
        runUntil(unknown::isShown);
        assertTrue(texts(search.requireView()).contains(main.getString(R.string.search_nothing_found_barcode)));
        // The barcode-specific message replaces the results list, which stays hidden.
        assertFalse(search.requireView().findViewById(R.id.search_recycler).isShown());
    }

    @Test
    public void scannerRefusedTheCameraSaysSoAndCloses() throws Exception {
        // The camera is not granted here, unlike in `scannerFrom`, so opening the scanner leads to
        // a permission request.
        main.findViewById(R.id.barcode_icon).performClick();
        runUntil(() -> currentScreen(main) instanceof ProductScannerFragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Only the camera is asked for.
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        // Delivers the denial directly to the activity under the request's own code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        runUntil(() -> currentScreen(main) instanceof MainFragment);
        // After the denial the app returns to the home screen and shows the denied-permission
        // toast.
        assertEquals(main.getString(R.string.denied_permission_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(currentScreen(main) instanceof MainFragment);
    }

    /** The search screen that the home screen's search bar opens for the text. */
    private SearchProductsFragment searchFromHome(String text) throws InterruptedException {
        EditText field = main.findViewById(R.id.search_input_field);
        // Pressing done on the home field is what opens the search screen; setting the text alone
        // triggers the hints instead.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runUntil(() -> currentScreen(main) instanceof SearchProductsFragment);
        return (SearchProductsFragment) currentScreen(main);
    }

    /** The products the screen lists, once it lists some. */
    private static String shownProducts(SearchProductsFragment search) throws InterruptedException {
        RecyclerView products = search.requireView().findViewById(R.id.search_recycler);
        // Assumes the adapter is already set; the scanner test checks for null before counting.
        runUntil(() -> products.getAdapter().getItemCount() > 0);
        return rows(products);
    }

    /** The texts of every row of the list, scrolled to one by one (a row may fill the screen). */
    private static String rows(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // Each position is scrolled to and laid out in turn, so a row that fills the screen is
        // still read. Neighbouring rows can be collected more than once; callers only use
        // `contains`, so duplicates do no harm.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            layOut(list);
            shown.addAll(texts(list));
        }
        return String.join(" | ", shown);
    }

    private static void type(SearchProductsFragment search, String text) throws InterruptedException {
        ((EditText) search.requireView().findViewById(R.id.search_input_field)).setText(text);
        // Lets the app react to the text for 100 ms without waiting on any condition; the callers
        // then wait for what they expect.
        run(100);
    }

    /** The scanner that the barcode icon opens, its camera allowed. */
    private ProductScannerFragment scannerFrom(View barcodeIcon) throws InterruptedException {
        // Granted before the tap, so the scanner opens without a permission request; the
        // refused-camera test relies on the opposite.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        barcodeIcon.performClick();
        runUntil(() -> currentScreen(main) instanceof ProductScannerFragment);
        return (ProductScannerFragment) currentScreen(main);
    }
}
