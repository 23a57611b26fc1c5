/*
 * Covers pharmacy screens reached from the drawer and from a product card, and a seller's legal
 * information reached from checkout. openCityPicker opens the drawer's pharmacy addresses item.
 * The picked city opens PharmaciesFragment, whose ViewPager holds a map page and a list page as
 * child fragments found through page. The map test taps MapKit points on the map container and
 * reads the bottom sheet, then taps a list row and expects the pager back on the map showing that
 * pharmacy. A product's pharmacy link opens the same fragment under a stock title, and the seller
 * test reuses OrderTest.openStepTwo.
 */
package com.renrevia.sklad;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.basket.seller_details.SellerDetailsFragment;
import com.renrevia.sklad.ui.info.seller_info.SellerInformationFragment;
import com.renrevia.sklad.ui.product.product.ProductFragment;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.city.CityPickerFragment;
import midedex.MideDexFragment;
import pharmacies.PharmaciesFragment;
import pharmacy.PharmacyListFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's pharmacy addresses (the city picker, then screen_pharmacies: PharmaciesFragment with
 * its map page MideDexFragment on the MapKit stand-in and its list page PharmacyListFragment), and a
 * pharmacy's seller information (screen_seller_information: SellerInformationFragment), reached from
 * checkout's step two and its seller details as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmaciesTest extends ServerTest {

    /**
     * The city's three pharmacies as the server lists them; the product test expects only the
     * first two.
     */
    private static final List<String> PHARMACIES = List.of("Тверь, ул. Советская, 10", "Тверь, пр. Ленина, 5",
            "Тверь, ул. Горького, 71");

    @Test
    public void theCitysPharmaciesShowOnTheListAndTheMap() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View picker = openCityPicker(main);
        // the typed text narrows the cities to the one picked
        RecyclerView cities = picker.findViewById(R.id.rvList);
        // More than one city is awaited first, so narrowing to one is a change made by the filter.
        runUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 1);
        ((EditText) picker.findViewById(R.id.citySearchInput)).setText("Тве");
        runUntil(() -> cities.getAdapter().getItemCount() == 1);
        assertEquals(1, cities.getAdapter().getItemCount());
        layOut(cities);
        // After filtering, the only child is the matching city.
        cities.getChildAt(0).performClick();
        runUntil(() -> currentScreen(main) instanceof PharmaciesFragment && currentScreen(main).getView() != null);
        Fragment screen = currentScreen(main);
        View view = screen.getView();
        assertTrue(((Toolbar) view.findViewById(R.id.toolbar)).getTitle().toString().startsWith("Тверь,"));

        // the list page: the city's pharmacies from the server with their hours
        ViewPager pager = view.findViewById(R.id.viewpager);
        // The pager creates its pages during layout, so each poll lays the screen out until both
        // pages exist with views.
        runUntil(() -> {
            layOut(view);
            return pager.getAdapter() != null && page(screen, PharmacyListFragment.class) != null
                    && page(screen, MideDexFragment.class) != null;
        });
        RecyclerView list = page(screen, PharmacyListFragment.class).getView().findViewById(R.id.pharmacies_recycler_view);
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).containsAll(PHARMACIES));
        assertTrue(texts(list).contains("круглосуточно"));

        // the map page first; the toolbar's switch goes to the list and back
        assertEquals(0, pager.getCurrentItem());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the menu item's action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.map_list_switch, 0));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.map_list_switch, 0));
        assertEquals(0, pager.getCurrentItem());

        // a placemark for each pharmacy: a tap shows that pharmacy on the sheet
        View map = page(screen, MideDexFragment.class).getView();
        View sheet = map.findViewById(R.id.pharmacy_bottom_sheet);
        // Driving.tap turns the geographic point into a tap on the map container; this point must
        // select the pharmacy expected on the sheet below.
        Driving.tap(map.findViewById(R.id.map_container), new Point(56.842, 35.902));
        // Gives the tap 300 ms to reach the placemark and fill the sheet.
        run(300);
        layOut(view);
        assertEquals("Тверь, пр. Ленина, 5", ((android.widget.TextView) sheet.findViewById(R.id.address)).getText().toString());
        assertEquals("круглосуточно", ((android.widget.TextView) sheet.findViewById(R.id.work_hours)).getText().toString());
        // A second point must replace the sheet's pharmacy, showing that the sheet follows each
        // tap.
        Driving.tap(map.findViewById(R.id.map_container), new Point(56.866, 35.889));
        run(300);
        assertEquals("Тверь, ул. Горького, 71", ((android.widget.TextView) sheet.findViewById(R.id.address)).getText().toString());

        // a row of the list shows that pharmacy on the map
        pager.setCurrentItem(1);
        run(100);
        layOut(list);
        Driving.cardOf(list, "Тверь, ул. Советская, 10").performClick();
        run(300);
        // A row tap moves the pager back to the map page and fills the sheet with that row's
        // pharmacy.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Тверь, ул. Советская, 10", ((android.widget.TextView) sheet.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void theProductCardsPharmaciesLinkShowsWhereTheProductIsInStock() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView home = Driving.home(main);
        layOut(home);
        View card = withText(home, "Ибупрофен 200 мг, 50 таблеток");
        // Climbs from the title text to the first ancestor with a click listener, which is the
        // clickable product card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Waits until the product screen shows its count container, the link to the pharmacies
        // that stock the product.
        runUntil(() -> currentScreen(main) instanceof ProductFragment && currentScreen(main).getView() != null
                && currentScreen(main).getView().findViewById(R.id.count_container_root).isShown());
        currentScreen(main).getView().findViewById(R.id.count_container_root).performClick();
        runUntil(() -> currentScreen(main) instanceof PharmaciesFragment && currentScreen(main).getView() != null);
        Fragment screen = currentScreen(main);
        View view = screen.getView();
        // the product's pharmacies as given, under the in-stock title
        assertEquals(main.getString(R.string.product_accessible), ((Toolbar) view.findViewById(R.id.toolbar)).getTitle().toString());
        runUntil(() -> {
            layOut(view);
            return page(screen, PharmacyListFragment.class) != null;
        });
        RecyclerView list = page(screen, PharmacyListFragment.class).getView().findViewById(R.id.pharmacies_recycler_view);
        layOut(list);
        // Only the pharmacies the product screen handed over are listed, two of the city's three.
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Тверь, ул. Советская, 10", "Тверь, пр. Ленина, 5")));
    }

    @Test
    public void aCitySearchWithoutMatchSaysNothingIsFound() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View picker = openCityPicker(main);
        RecyclerView cities = picker.findViewById(R.id.rvList);
        runUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 1);
        ((EditText) picker.findViewById(R.id.citySearchInput)).setText("Ялта");
        View empty = picker.findViewById(R.id.emptySearchCity);
        runUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, cities.getAdapter().getItemCount());
        assertTrue(currentScreen(main) instanceof CityPickerFragment);
    }

    @Test
    public void aPharmacysSellerInformationShowsItsLegalEntityAndHours() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        OrderTest.openStepTwo(main).findViewById(R.id.seller_details).performClick();
        runUntil(() -> currentScreen(main) instanceof SellerDetailsFragment && currentScreen(main).getView() != null);
        // Tapping the legal entity's name opens its seller information screen.
        currentScreen(main).getView().findViewById(R.id.full_name_legal_entity).performClick();
        runUntil(() -> currentScreen(main) instanceof SellerInformationFragment && currentScreen(main).getView() != null);
        RecyclerView rows = currentScreen(main).getView().findViewById(R.id.seller_information_recycler);
        runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layOut(currentScreen(main).getView());
        List<String> shown = texts(rows);
        // The hours row is found by its title string and is tapped below to unfold.
        String hours = main.getString(R.string.seller_information_work_time_title);
        assertTrue(shown.toString(), shown.containsAll(List.of("ООО «Склад»", "6950000001", "1026900000001",
                "Тверь, ул. Складская, 1", hours)));
        // the opening hours of the entity's pharmacies, unfolded by their title
        withText(rows, hours).performClick();
        layOut(currentScreen(main).getView());
        shown = texts(rows);
        assertTrue(shown.toString(), shown.containsAll(List.of("Тверь, ул. Советская, 10: 08:00–22:00",
                "Тверь, пр. Ленина, 5: круглосуточно", "Тверь, ул. Горького, 71: 09:00–21:00")));
        // back returns to the seller's details
        main.onBackPressed();
        runUntil(() -> currentScreen(main) instanceof SellerDetailsFragment);
        assertTrue(currentScreen(main) instanceof SellerDetailsFragment);
    }

    /** The drawer opened from the bottom bar's menu item, its pharmacy addresses item tapped: the city picker. */
    private static View openCityPicker(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_pharmacy_addresses_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        runUntil(() -> currentScreen(main) instanceof CityPickerFragment && currentScreen(main).getView() != null);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) && !(currentScreen(main) instanceof CityPickerFragment));
        return currentScreen(main).getView();
    }

    /** The pager's page of the type, once the pager made it. */
    private static <T extends Fragment> T page(Fragment screen, Class<T> type) {
        // Searches the screen's child fragments for the first of the given type that has a view.
        // It returns null while the pager has not made that page, which the callers' waits poll
        // on.
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }
}
