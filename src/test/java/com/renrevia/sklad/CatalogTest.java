/*
 * Walks the catalog tab in Robolectric against ServerTest's server, logging in before each test
 * and opening MainActivity from the resulting intent. catalog() and productList() bring a test to
 * the type list or to one sub-type's product list. clickText finds a shown text in the window, or
 * in a showing dialog, and clicks its nearest clickable ancestor. shownTexts and productTexts lay
 * out and read texts for the checks. Each wait names the fragment type currentScreen should return
 * together with a text or count expected on that screen.
 */
package com.renrevia.sklad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.catalog.filter.FiltersFragment;
import com.renrevia.sklad.ui.catalog.filter_attribute_value.FilterValuesFragment;
import com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment;
import com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.catalog.CatalogScreenSettings;


import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalog tab's tree, reached as a user goes from GlobalActivity and an SMS login: a product
 * type, its sub-types and categories, the product list of one, its filters, against the shop's
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest extends ServerTest {

    /**
     * Set anew by logIn() before each test; the brand-link test wraps it in new Intent(...) before
     * adding data, so this field keeps no link.
     */
    private Intent mainIntent;

    @Before
    public void logIn() throws InterruptedException {
        mainIntent = Driving.logIn(server);
    }

    /** A brand's link opens the catalog filtered by the brand under its name, a plus sign kept. */
    @Test
    public void brandLinkOpensTheCatalogWithTheBrandNamedAsInTheLink() throws Exception {
        // %7B and %7D are percent-encoded braces around the id and the name, and %2B is an encoded
        // plus. The name therefore decodes to Dr.+Theiss, and the check is that the plus is not
        // read as a space.
        MainActivity main = Driving.openMain(new Intent(mainIntent).setData(
                Uri.parse("https://www.shop.example/brand?typeId=3&ids=%7B7%7D&names=%7BDr.%2BTheiss%7D")));
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment);
        // The list screen's settings travel in its arguments under this key; the first attribute
        // value of the preset carries the brand's name.
        CatalogScreenSettings settings = (CatalogScreenSettings) currentScreen(main).getArguments()
                .getSerializable("arg_settings_for_screen");
        assertEquals("Dr.+Theiss", settings.getFilterPreset().getFilterAttributeValues().get(0).getName());
    }

    @Test
    public void subCategoryOpensItsProductListWithStyleBasketAndFavourite() throws Exception {
        MainActivity main = productList("Обезболивающие");
        runUntil(() -> productTexts(main).contains("Аспирин 500 мг, 10 таблеток"));
        List<String> shown = productTexts(main);
        assertTrue(shown.toString(), shown.contains("Парацетамол 500 мг, 20 таблеток"));
        assertTrue(shown.toString(), shown.contains("Ибупрофен 200 мг, 50 таблеток"));
        assertTrue(shown.toString(), shown.contains("Аспирин 500 мг, 10 таблеток"));
        // Обезболивающие lists seven products, the three named above among them.
        assertEquals(7, products(main).getAdapter().getItemCount());

        // The list-style item toggles: the first selection gives a plain LinearLayoutManager, the
        // second a grid again.
        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.list_style));
        run(300);
        // An exact class check, since GridLayoutManager extends LinearLayoutManager and would also
        // pass instanceof.
        assertTrue(products(main).getLayoutManager().getClass() == LinearLayoutManager.class);
        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.list_style));
        run(300);
        assertTrue(products(main).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);

        // Laid out again after the style switch, so getChildAt(0) returns a card in the current
        // layout.
        layOut(products(main));
        View card = products(main).getChildAt(0);
        card.findViewById(R.id.add_to_basket_block).performClick();
        TextView count = card.findViewById(R.id.count_item_view);
        // The count view is waited for until it is shown reading 1 шт., one unit of the card's
        // product.
        runUntil(() -> count.isShown() && "1 шт.".equals(count.getText().toString()));
        assertEquals("1 шт.", count.getText().toString());

        View heart = card.findViewById(R.id.favorite_btn);
        heart.performClick();
        // Robolectric records which resource a drawable was made from, so the filled heart is
        // recognised by R.drawable.ic_favorite.
        runUntil(() -> shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite);
        assertEquals(R.drawable.ic_favorite, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());

        // the card's category button lists the products of that product's category
        card.findViewById(R.id.select_category_btn).performClick();
        // The list opened from the card shows Жаропонижающие and holds four products.
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment
                && shownTexts(main).contains("Жаропонижающие") && products(main).getAdapter().getItemCount() == 4);
        assertEquals(4, products(main).getAdapter().getItemCount());
    }

    @Test
    public void chosenFilterAndSortApplyToTheListAndResetDropsThem() throws Exception {
        MainActivity main = productList("Обезболивающие");
        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        // The filter menu item opens FiltersFragment, whose attributes include Производитель and
        // Форма выпуска.
        runUntil(() -> currentScreen(main) instanceof FiltersFragment && shownTexts(main).contains("Производитель"));
        assertTrue(shownTexts(main).toString(), shownTexts(main).contains("Форма выпуска"));
        clickText(main, "Производитель");
        runUntil(() -> currentScreen(main) instanceof FilterValuesFragment && shownTexts(main).contains("Борисовский ЗМП"));
        assertTrue(shownTexts(main).toString(), shownTexts(main).contains("Фармстандарт"));
        clickText(main, "Борисовский ЗМП");
        run(500);
        main.onBackPressed();
        // After a maker is chosen and the values screen is left, the filters screen shows that
        // maker under its attribute.
        runUntil(() -> currentScreen(main) instanceof FiltersFragment && shownTexts(main).contains("Борисовский ЗМП"));
        assertTrue(shownTexts(main).toString(), shownTexts(main).contains("Борисовский ЗМП"));
        androidx.appcompat.widget.AppCompatSpinner sort = main.findViewById(R.id.sort_type_spinner);
        // The sort spinner's items are pairs whose second member is a string resource. The pair
        // for price descending is selected, and because the loop does not break, the last match
        // would win if several matched.
        for (int i = 0; i < sort.getCount(); i++) {
            if (sort.getItemAtPosition(i) instanceof androidx.core.util.Pair
                    && ((androidx.core.util.Pair<?, ?>) sort.getItemAtPosition(i)).second.equals(R.string.sort_type_price_desc)) {
                sort.setSelection(i);
            }
        }
        run(500);
        main.onBackPressed();
        // Back on the list, the maker filter leaves two products, and the price-descending sort
        // puts Нурофен before Ибупрофен.
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment && products(main).getAdapter().getItemCount() == 2);
        List<String> shown = productTexts(main);
        assertEquals(2, products(main).getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.indexOf("Нурофен 200 мг, 20 таблеток") >= 0);
        assertTrue(shown.toString(), shown.indexOf("Нурофен 200 мг, 20 таблеток") < shown.indexOf("Ибупрофен 200 мг, 50 таблеток"));

        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        runUntil(() -> currentScreen(main) instanceof FiltersFragment && shownTexts(main).contains("Борисовский ЗМП"));
        // menu_reset asks for confirmation. Ok is then clicked by its text, which clickText finds
        // in the dialog because the window itself has no such text.
        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        run(300);
        clickText(main, main.getString(R.string.ok));
        runUntil(() -> !shownTexts(main).contains("Борисовский ЗМП"));
        main.onBackPressed();
        // With the filter dropped, the list returns to its seven products.
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment && products(main).getAdapter().getItemCount() == 7);
        assertEquals(7, products(main).getAdapter().getItemCount());
    }

    @Test
    public void typeWithoutSubCategoriesSaysNothingFound() throws Exception {
        MainActivity main = catalog();
        clickText(main, "Оптика");
        // Оптика has no sub-categories, so SubCategoryFragment shows its nothing-found view.
        runUntil(() -> currentScreen(main) instanceof SubCategoryFragment && main.findViewById(R.id.nothing_found).isShown());
        assertTrue(main.findViewById(R.id.nothing_found).isShown());
    }

    @Test
    public void priceRangeWithoutProductsSaysNothingFound() throws Exception {
        MainActivity main = productList("Витамины");
        assertEquals(4, products(main).getAdapter().getItemCount());
        currentScreen(main).onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        // Витамины lists four products, and the price filter's range reads from 129 ₽ to 450 ₽.
        runUntil(() -> currentScreen(main) instanceof FiltersFragment && shownTexts(main).contains("от 129 ₽ до 450 ₽"));
        main.findViewById(R.id.price_container).performClick();
        Fragment filters = currentScreen(main);
        runUntil(() -> !filters.getChildFragmentManager().getFragments().isEmpty());
        // The price picker is the filters screen's first child fragment, a DialogFragment whose
        // dialog holds the slider.
        android.app.Dialog picker = ((androidx.fragment.app.DialogFragment) filters.getChildFragmentManager().getFragments().get(0)).getDialog();
        io.apptik.widget.MultiSlider slider = picker.findViewById(R.id.rangeSeekBar);
        // Narrowed to 150–280 ₽, a range into which none of the four products falls, so the list
        // ends with nothing found and zero items.
        slider.getThumb(0).setValue(150);
        slider.getThumb(1).setValue(280);
        picker.findViewById(R.id.done_button).performClick();
        runUntil(() -> shownTexts(main).contains("от 150 ₽ до 280 ₽"));
        assertTrue(shownTexts(main).toString(), shownTexts(main).contains("от 150 ₽ до 280 ₽"));
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment && main.findViewById(R.id.nothing_found).isShown());
        assertTrue(main.findViewById(R.id.nothing_found).isShown());
        assertEquals(0, products(main).getAdapter().getItemCount());
    }

    /** The catalog tab, its product types shown. */
    private MainActivity catalog() throws InterruptedException {
        MainActivity main = Driving.openMain(mainIntent);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_catalog);
        // The catalog is ready once the Лекарства и БАДы type is shown.
        runUntil(() -> shownTexts(main).contains("Лекарства и БАДы"));
        return main;
    }

    /** The product list of a sub-type of "Лекарства и БАДы", opened from the catalog tab. */
    private MainActivity productList(String subType) throws InterruptedException {
        MainActivity main = catalog();
        clickText(main, "Лекарства и БАДы");
        runUntil(() -> currentScreen(main) instanceof SubCategoryFragment && shownTexts(main).contains(subType));
        // Жаропонижающие is checked whichever sub-type was asked for, as a sign that the sub-type
        // list of Лекарства и БАДы has loaded.
        assertTrue(shownTexts(main).toString(), shownTexts(main).contains("Жаропонижающие"));
        clickText(main, subType);
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment
                && products(main).getAdapter() != null && products(main).getAdapter().getItemCount() > 0);
        // Lays out the list once it has at least one product, so its first cards are available as
        // children to callers.
        layOut(products(main));
        return main;
    }

    private static RecyclerView products(MainActivity main) {
        // Looked up anew on each call, because the screen holding this list is replaced as the
        // test navigates.
        return main.findViewById(R.id.popular_products_recycler);
    }

    /** The texts of the product list's cards. */
    private static List<String> productTexts(MainActivity main) {
        layOut(products(main));
        return texts(products(main));
    }

    private static List<String> shownTexts(MainActivity main) {
        // Reads the whole window from its decor view, toolbar included, after a layout pass so
        // that newly shown views are measured first.
        View root = main.getWindow().getDecorView();
        layOut(root);
        return texts(root);
    }

    /** Clicks the row or button that shows the text, as a finger would. */
    private static void clickText(MainActivity main, String text) throws InterruptedException {
        // The window is searched first. The latest dialog is searched only if the text is absent
        // there and that dialog is showing, as with the reset confirmation's ok.
        View view = find(main.getWindow().getDecorView().getRootView(), text);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        // A matched TextView may have no click listener of its own, so the search climbs to the
        // nearest ancestor that has one, the way a tap reaches its row.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Fails, naming the text, when nothing matched or no ancestor listens for clicks.
        assertTrue("nothing to click for " + text, view != null);
        view.performClick();
        run(300);
    }

    private static View find(View view, String text) {
        // Depth-first with children in order: the first shown TextView whose whole text equals the
        // given one is returned. Hidden views and partial matches are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
