/*
 * Drives the favourites flow end to end through the real main activity under Robolectric, against
 * the server inherited from ServerTest. Each test logs in, opens the main screen and works through
 * views that the Driving helpers locate. The private openFavorites and heart helpers wrap the two
 * steps the tests repeat: reaching the favourites fragment through the drawer, and tapping a
 * card's favourite button. Waits are either fixed run(ms) periods for debounced work or runUntil
 * polls on a condition, so each assertion comes only after the load or server round trip has
 * landed.
 */
package com.renrevia.sklad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.basket2.BasketManager;
import favorites.FavoritesFragment;

import static com.renrevia.sklad.Driving.cardOf;
import static com.renrevia.sklad.Driving.withText;
import static com.renrevia.sklad.Driving.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;

/**
 * The favourites screen, reached as a user goes: login, a product hearted on a home card, the
 * drawer's favourites item; the list comes from the shop's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends ServerTest {

    /**
     * The card is looked up by this text on both the home list and the favourites list, so it must
     * match the product name the server returns.
     */
    private static final String PRODUCT = "Ибупрофен 200 мг, 50 таблеток";


    /** Left resumed, the main screen would take the next test class's navigation commands. */
    @Test
    public void heartedProductIsListedAndRemovedOneIsGone() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView home = home(main);
        // The list is laid out so that its cards exist as child views before cardOf looks for one.
        layOut(home);
        View card = cardOf(home, PRODUCT);
        assertNotNull(card);
        heart(card);
        // the toggle reaches the server after the manager's debounce
        run(2500);
        // The count is read from the favourites menu item's action view. The wait below needs
        // exactly one child whose text is 1, so it keeps polling while the badge is not yet filled
        // or still shows another count.
        ViewGroup badge = (ViewGroup) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.favorites).getActionView();
        runUntil(() -> badge.getChildCount() == 1 && "1".contentEquals(((TextView) badge.getChildAt(0)).getText()));
        assertEquals("the drawer's favourites count", "1", ((TextView) badge.getChildAt(0)).getText().toString());

        RecyclerView list = openFavorites(main);
        // The adapter must receive the server's list before layout, or the layout would produce no
        // rows to check.
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).contains(PRODUCT));

        // Tapping the heart again on the same product toggles it off. The 2500 ms run gives the
        // debounced removal time to reach the server, as it did on the home card.
        heart(cardOf(list, PRODUCT));
        run(2500);
        layOut(list);
        assertEquals(0, list.getAdapter().getItemCount());
        // With the list empty, the nothing_found view is expected to be shown in its place.
        assertTrue(main.findViewById(R.id.nothing_found).isShown());

        // openFavorites waits for a fragment other than the current one, so this is a new list. It
        // checks that the removal holds there, not only in the adapter that was edited in place.
        RecyclerView again = openFavorites(main);
        runUntil(() -> main.findViewById(R.id.nothing_found).isShown());
        layOut(again);
        assertEquals(0, again.getAdapter().getItemCount());
        assertFalse(texts(again).contains(PRODUCT));
    }

    /** A "Вы смотрели" card scrolled off a phone's screen and back acts on its own product. */
    @Test
    public void homeCardScrolledOffAndBackIsHeartedAndPutInTheBasket() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView home = home(main);
        layOut(home);
        View row = cardOf(home, "Вы смотрели");
        // top is where the row sits in the default layout. off is one pixel more than the row's
        // height, so scrolling by it pushes the row fully past the top edge: for a 300 px row, off
        // is 301 and the row's bottom ends at -1.
        int top = row.getTop();
        int off = row.getHeight() + 1;
        // Fixing the list at 480 by 800 pixels makes scrolling behave like a phone window, so rows
        // outside that height are really detached.
        home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 480, 800);
        home.scrollBy(0, top);
        View card = cardOf(home, "Парацетамол 500 мг, 20 таблеток");
        home.scrollBy(0, off);
        // The same view reference is checked detached and then attached again. The rest of the
        // test proves the reattached card still acts on its own product.
        assertFalse(card.isAttachedToWindow());
        home.scrollBy(0, -off);
        assertTrue(card.isAttachedToWindow());

        heart(card);
        run(2500);
        // The favourite must have reached the server after the debounce. The same id 101 is then
        // checked in the basket.
        assertTrue(server.isFavoriteOfSomeone(101));
        find(card, AddToBasketView.class).findViewById(R.id.to_basket_btn).performClick();
        // The basket update is awaited by polling the BasketManager singleton rather than by a
        // fixed delay.
        runUntil(() -> BasketManager.getInstance().getProductCount(101) == 1);
        assertEquals(1, BasketManager.getInstance().getProductCount(101));
    }

    @Test
    public void noFavoritesShowsTheEmptyState() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        RecyclerView list = openFavorites(main);
        runUntil(() -> main.findViewById(R.id.nothing_found).isShown());
        TextView empty = main.findViewById(R.id.nothing_found);
        assertTrue(empty.isShown());
        assertEquals(main.getString(R.string.favorites_empty), empty.getText().toString());
        assertFalse(list.isShown());
    }

    /** The drawer opened from the bottom bar's menu item, its favourites item tapped. */
    private static RecyclerView openFavorites(MainActivity main) throws InterruptedException {
        // Remembered so that the wait below ends only on a newly created favourites fragment, not
        // on one already showing from an earlier call.
        Object before = currentScreen(main);
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer's open animation is stepped by hand: twenty 50 ms frames, 1000 ms in all,
        // each followed by computeScroll so the drawer's scroller advances before the drawer is
        // asserted open.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        layOut(menu);
        View item = withText(menu, main.getString(R.string.drawer_favorites_title));
        assertNotNull(item);
        ((View) item.getParent()).performClick();
        // All three conditions are needed: the right fragment type, an instance different from
        // before, and a created view, since the recycler is taken from that view.
        runUntil(() -> currentScreen(main) instanceof FavoritesFragment && currentScreen(main) != before
                && currentScreen(main).getView() != null);
        assertTrue(currentScreen(main) instanceof FavoritesFragment);
        return currentScreen(main).getView().findViewById(R.id.favorites_products_recycler);
    }

    /** Taps the heart on the card. */
    private static void heart(View card) throws InterruptedException {
        FavoriteView favorite = find(card, FavoriteView.class);
        favorite.findViewById(R.id.favorite_btn).performClick();
        // 300 ms lets the click's handling run. The server update needs the longer wait that the
        // tests add after this call.
        run(300);
    }
}
