/*
 * Drives the app under Robolectric from an SMS login to its discount pages, and checks what those
 * pages show from the server's data. Each test logs a new user in with Driving.logIn and opens the
 * main screen with Driving.openMain. It then moves by the bottom bar, the drawer or a tap on a
 * list row. After each tap the private helpers wait with runUntil until the current tab's child
 * fragment is of the expected type and has a view, and only then read it. The coupon tests also
 * change on the server whether the user's session holds the coupon, so the order of that call
 * against openMain decides what the drawer and the coupon page show.
 */
package com.renrevia.sklad;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment;
import com.renrevia.sklad.ui.coupon.CouponDetailsFragment;
import com.renrevia.sklad.ui.discount.DiscountFragment;
import com.renrevia.sklad.ui.discount.category.CategoryDiscountFragment;
import com.renrevia.sklad.ui.main.offers.OffersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.basket2.UserPrefs;
import app.partner.PartnerActionFragment;
import ru.belrero.android.buttons.standard.aprilbutton.AprilButton;

import static com.renrevia.sklad.Driving.cardOf;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.find;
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
 * The discount pages, reached as a user goes: login, the discounts tab (a category's discounts of
 * the product of the month, the banner's offer, a partner's action) and the drawer's coupon item,
 * each page filled from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountPagesTest extends ServerTest {

    @Test
    public void theProductOfTheMonthsCategoryListsItsProductsOfThatType() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        openDiscounts(main).findViewById(R.id.allProductOfMonth).performClick();
        View categories = screen(main, CategoryDiscountFragment.class);
        assertEquals("Товар месяца", ((Toolbar) categories.findViewById(R.id.toolbar)).getTitle().toString());
        // the tile (CategoryProductView) around its name
        ((View) withText(categories, "Лекарства и БАДы").getParent().getParent()).performClick();
        // The list fills asynchronously, so the wait needs both the fragment type and an item
        // count of one. products(main) is checked for null first because the id only resolves once
        // the fragment's layout is attached.
        runUntil(() -> currentScreen(main) instanceof ListProductByCategoryFragment && products(main) != null
                && products(main).getAdapter().getItemCount() == 1);
        // runUntil gives up silently after 60 s, so this assertion is what fails on a timeout, and
        // its message names the screen actually shown.
        assertTrue(String.valueOf(currentScreen(main)), currentScreen(main) instanceof ListProductByCategoryFragment);
        RecyclerView products = products(main);
        assertNotNull(texts(currentScreen(main).getView()).toString(), products);
        // Without a layout pass the RecyclerView binds no rows, and cardOf would find no text in
        // it.
        layOut(products);
        // of the month's products (the spray and the nasal drops' group), the one of the type
        assertEquals(1, products.getAdapter().getItemCount());
        assertNotNull(cardOf(products, "Спрей для носа с морской водой, 100 мл"));
    }

    @Test
    public void backFromTheCategoriesReturnsToTheDiscounts() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        openDiscounts(main).findViewById(R.id.allProductOfMonth).performClick();
        screen(main, CategoryDiscountFragment.class);
        // A back press from the category list has to return to DiscountFragment; screen() fails
        // the test if it does not.
        main.onBackPressed();
        screen(main, DiscountFragment.class);
    }

    @Test
    public void theBannersOfferShowsItsNews() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        openDiscounts(main).findViewById(R.id.bannerPhoto).performClick();
        View offer = screen(main, OffersFragment.class);
        assertEquals("Скидки недели", ((Toolbar) offer.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("До 40% на товары для здоровья: витамины, средства от простуды и уход за кожей",
                ((TextView) offer.findViewById(R.id.offer_description)).getText().toString());
        // The offer's own title view stays hidden, and the title shows only in the toolbar.
        assertFalse(offer.findViewById(R.id.offer_title).isShown());
    }

    @Test
    public void theUsersCouponOpensFromTheDrawerWithItsBarcode() throws Exception {
        MainActivity main = mainWithCoupon();
        View coupon = openCoupon(main);
        // content_block is shown only once the coupon has loaded, so the barcode fields are read
        // after that point.
        runUntil(() -> coupon.findViewById(R.id.content_block).isShown());
        assertEquals("4600000012345", ((TextView) coupon.findViewById(R.id.barcode_digit)).getText().toString());
        assertEquals("Скидка 10% на всю покупку по купону",
                ((TextView) coupon.findViewById(R.id.coupon_description)).getText().toString());
        assertNotNull(((ImageView) coupon.findViewById(R.id.barcode_image)).getDrawable());
        assertFalse(coupon.findViewById(R.id.error_text).isShown());
    }

    @Test
    public void aCouponWithdrawnSinceTheDrawerShowedItIsNotActive() throws Exception {
        MainActivity main = mainWithCoupon();
        // The coupon is withdrawn after mainWithCoupon, so the drawer was already built with the
        // coupon item. The details page then loads the withdrawn state.
        server.setCouponHeld(UserPrefs.getInstance().getSession(), false);
        View coupon = openCoupon(main);
        // Here the wait is on the error text rather than on content_block, which stays hidden.
        runUntil(() -> coupon.findViewById(R.id.error_text).isShown());
        assertEquals("Купон не активен", ((TextView) coupon.findViewById(R.id.error_text)).getText().toString());
        assertFalse(coupon.findViewById(R.id.content_block).isShown());
    }

    @Test
    public void aPartnersActionGivesItsPromoCodeAndListsTheOthers() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View action = openAction(main, "Оптика: скидка 15%");
        assertTrue(texts(action).toString(), texts(action).containsAll(List.of("до 31 декабря",
                "Скидка на очки и линзы в салонах партнёра по промокоду", "Получить промокод")));
        RecyclerView others = action.findViewById(R.id.another_actions_rv);
        // The discounts screen lists three actions, and this action's page lists the other two.
        runUntil(() -> others.getAdapter().getItemCount() == 2);
        layOut(others);
        // The message carries the count and the list's texts, so a missing card can be diagnosed.
        assertNotNull(others.getAdapter().getItemCount() + " " + texts(others), cardOf(others, "Фитнес-клуб: месяц в подарок"));
        assertNotNull(cardOf(others, "Салон красоты: скидка 20%"));

        // get_promo_btn holds the AprilButton inside it, and find reaches it so that the click
        // lands on the button itself.
        find(action.findViewById(R.id.get_promo_btn), AprilButton.class).performClick();
        TextView promoCode = action.findViewById(R.id.promo_copy_btn);
        // The code view is shown only once the server has answered the request.
        runUntil(() -> promoCode.isShown());
        assertEquals("SKLAD15", promoCode.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the button also puts the code on the clipboard, and it must match the shown
        // text.
        assertEquals("SKLAD15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anActionWithoutPromoCodesLeftSaysSo() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        View action = openAction(main, "Салон красоты: скидка 20%");
        find(action.findViewById(R.id.get_promo_btn), AprilButton.class).performClick();
        View window = main.getWindow().getDecorView();
        // The search runs over the whole window's decor view, so the message is found wherever in
        // the window it is attached, not only inside the action's view.
        runUntil(() -> texts(window).contains("Промокодов нет"));
        assertTrue(texts(window).toString(), texts(window).contains("Промокодов нет"));
        // The promo code view stays hidden when no code was given out.
        assertFalse(action.findViewById(R.id.promo_copy_btn).isShown());
    }

    /** The bottom bar's discounts item: the discounts screen, once filled from the server. */
    private static View openDiscounts(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_discount);
        // Waiting for contentScreen to be shown, and not just for the fragment, ensures the server
        // data has filled the screen.
        runUntil(() -> currentScreen(main) instanceof DiscountFragment && currentScreen(main).getView() != null
                && currentScreen(main).getView().findViewById(R.id.contentScreen).isShown());
        View discounts = currentScreen(main).getView();
        // Laying out the screen makes its inner lists create their rows.
        layOut(discounts);
        return discounts;
    }

    /** The partner's action tapped on the discounts screen: its screen, once the action has loaded. */
    private static View openAction(MainActivity main, String title) throws InterruptedException {
        RecyclerView actions = openDiscounts(main).findViewById(R.id.partner_discount_rv);
        runUntil(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() == 3);
        // The list is measured as a 4000 px square instead of layOut's 480 px width, so that rows
        // beyond 480 px are laid out as well. cardOf finds only rows that have been laid out.
        actions.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 4000, 4000);
        cardOf(actions, title).performClick();
        View action = screen(main, PartnerActionFragment.class);
        // The fragment appears before its action has loaded, so the wait lasts until the title
        // view shows the tapped title.
        runUntil(() -> title.equals(((TextView) action.findViewById(R.id.action_title_tv)).getText().toString()));
        return action;
    }

    /** A new user who holds the seed's active coupon, on the main screen. */
    private static MainActivity mainWithCoupon() throws InterruptedException {
        android.content.Intent intent = Driving.logIn(server);
        // The session exists only after logIn, and the coupon is set before openMain so that the
        // drawer is built with it active.
        server.setCouponHeld(UserPrefs.getInstance().getSession(), true);
        return Driving.openMain(intent);
    }

    /** The drawer opened from the bottom bar's menu item, its coupon item (shown for an active coupon) tapped. */
    private static View openCoupon(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.ab_bottom_navigation_bar)).setSelectedItemId(R.id.action_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty frames of 50 ms each, about 1 s of simulated time. computeScroll is called on
        // each frame to step the drawer's opening animation forward.
        for (int frame = 0; frame < 20; frame++) {
            run(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView menu = main.findViewById(R.id.nav_view);
        String title = main.getString(R.string.drawer_item_coupon_title);
        // Layout runs inside the loop because the NavigationView creates its item views only on
        // layout, and the items may arrive later.
        runUntil(() -> {
            layOut(menu);
            return withText(menu, title) != null;
        });
        ((View) withText(menu, title).getParent()).performClick();
        // The parent of the title text is the menu item's row, which takes the click.
        return screen(main, CouponDetailsFragment.class);
    }

    /** The screen of the type, once the tab shows it. */
    private static View screen(MainActivity main, Class<?> type) throws InterruptedException {
        // A fragment can be current before its view exists, so both conditions are needed before
        // the view is returned.
        runUntil(() -> type.isInstance(currentScreen(main)) && currentScreen(main).getView() != null);
        assertTrue(String.valueOf(currentScreen(main)), type.isInstance(currentScreen(main)));
        return currentScreen(main).getView();
    }

    private static RecyclerView products(MainActivity main) {
        // The lookup runs over the whole activity and returns null until the product list's layout
        // is attached.
        return main.findViewById(R.id.popular_products_recycler);
    }
}
