/*
 * Each test drives a logged-in MainActivity under Robolectric from home to the ibuprofen card,
 * then into the card's sub-screens, waiting with runUntil until the expected fragment shows the
 * expected text. The helpers screen, shown and withText read rendered text from the view tree,
 * while thanks and back act on the review dialog and the toolbar. The checks cover what the
 * screens display and also what reached the inherited server object: favourites, basket counts and
 * review counts.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.april.ui.product.ProductFullScreenMediaActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.product.create_review_product.CreateProductReviewFragment;
import com.renrevia.sklad.ui.product.product.ProductDescriptionFragment;
import com.renrevia.sklad.ui.product.product.ProductFragment;
import com.renrevia.sklad.ui.product.product.ProductRatingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.adapters.PromoSetAllFragment;

import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.home;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product card, reached as a user goes: login, home, a product's card on home, then the
 * card's description, its reviews and a new review, favourite and basket, the promo sets and the
 * full-screen photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCardTest extends ServerTest {

    /**
     * The product's title exactly as rendered; openCard finds the home card by an exact match on
     * this text, and screen waits for it on the card and the review form.
     */
    private static final String IBUPROFEN = "Ибупрофен 200 мг, 50 таблеток";
    /**
     * The id that the server-side checks use for the same product.
     */
    private static final long IBUPROFEN_ID = 102;
    /**
     * Replaced before every test by openHome; every helper reads the current tab's fragment
     * through it.
     */
    private MainActivity main;

    @Before
    public void openHome() throws InterruptedException {
        // Runs before each test, so each test starts logged in on home with a new activity.
        main = Driving.openMain(Driving.logIn(server));
    }

    /** Home's card of the ibuprofen clicked: the product card once it shows the product. */
    private View openCard() throws InterruptedException {
        // layOut runs before searching, so the list has bound its rows and the title's TextView
        // exists.
        RecyclerView home = home(main);
        layOut(home);
        // If no shown TextView matches, withText returns null and the loop below fails on it.
        View card = withText(home, IBUPROFEN);
        // The match is the title's TextView inside the card; climbing parents until one has a
        // click listener reaches the card's clickable container.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Returns only once ProductFragment is current and shows the title, so callers can look up
        // the card's views at once.
        return screen(ProductFragment.class, IBUPROFEN);
    }

    /** The screen of that class on the current tab once it shows the text. */
    private View screen(Class<? extends Fragment> type, String text) throws InterruptedException {
        // All three conditions are polled together; getView is checked for null before shown lays
        // the view out and reads it.
        runUntil(() -> type.isInstance(currentScreen(main)) && currentScreen(main).getView() != null
                && shown(currentScreen(main).getView()).contains(text));
        View view = currentScreen(main).getView();
        // Repeats the wait's condition with the fragment's simple name and its shown text as the
        // message, so a failure prints what the screen actually displayed.
        assertTrue(type.getSimpleName() + ": " + shown(view), shown(view).contains(text));
        return view;
    }

    /** The dialog that thanks for a review, once shown. */
    private static Dialog thanks() {
        // Scans every dialog Robolectric recorded as shown, not only the latest, and returns the
        // one still showing the thank-you message; dialogs without a message view are skipped by
        // the null check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.message);
            if (dialog.isShowing() && message != null && "Спасибо за отзыв!".contentEquals(message.getText())) {
                return dialog;
            }
        }
        // null means the dialog is not up yet; the review test polls on this.
        return null;
    }

    /** The back arrow of the screen's toolbar. */
    private void back() {
        // The toolbar's navigation arrow is an ImageButton child; every ImageButton child found is
        // clicked.
        Toolbar toolbar = currentScreen(main).getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static String shown(View view) {
        // Lays the view out first so rows bound since the last pass also contribute their text.
        layOut(view);
        // Joins every text with " | ", e.g. texts "119 ₽" and "135 ₽" give "119 ₽ | 135 ₽", so one
        // contains check can search the whole screen.
        return String.join(" | ", texts(view));
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first visible TextView whose text equals the given text
        // exactly; views hidden by isShown are skipped, and null is returned when nothing matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cardFromHomeShowsPricesAvailabilityAnalogsSharesAndOpensThePhotos() throws Exception {
        View card = openCard();
        String shown = shown(card);
        // price by the promotion and the regular one, pharmacies that have it
        assertTrue(shown, shown.contains("119 ₽") && shown.contains("135 ₽"));
        assertTrue(shown, shown.contains("В наличии") && shown.contains("в 3 аптеках"));
        // replacements under their title, recommended products, the first promo set
        assertTrue(shown, shown.contains("Аналоги") && shown.contains("Парацетамол 500 мг, 20 таблеток"));
        assertTrue(shown, shown.contains("Витамин C 1000 мг, 20 шипучих таблеток"));
        assertTrue(shown, shown.contains("Выгодные наборы") && shown.contains("Все наборы (2)"));

        Toolbar toolbar = card.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the share item's action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        // The share opens a chooser, so the link is read from the intent wrapped in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://shop.example/product/102",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The photos list is the first child of the carousel container.
        RecyclerView photos = (RecyclerView) ((ViewGroup) card.findViewById(R.id.media_carousel)).getChildAt(0);
        layOut(photos);
        photos.getChildAt(0).performClick();
        // This intent is read from the application's shadow, while the share intent above was read
        // from main's.
        Intent media = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductFullScreenMediaActivity.class.getName(), media.getComponent().getClassName());
        // Robolectric does not launch the recorded intent, so the activity is built with it by
        // hand; run(300) then gives it time to load its media before the two thumbnails are
        // counted.
        ProductFullScreenMediaActivity activity = Robolectric.buildActivity(ProductFullScreenMediaActivity.class, media).setup().get();
        run(300);
        RecyclerView thumbnails = activity.findViewById(R.id.productMediaRV);
        assertEquals(2, thumbnails.getAdapter().getItemCount());
    }

    @Test
    public void descriptionOpensFromTheCard() throws Exception {
        openCard().findViewById(R.id.description_container).performClick();
        // Waits for the description screen to show its heading text before checking the dosage
        // line.
        String shown = shown(screen(ProductDescriptionFragment.class, "Показания"));
        assertTrue(shown, shown.contains("Внутрь, по 1 таблетке до 3 раз в сутки после еды."));
    }

    @Test
    public void reviewSentFromTheReviewsIsListed() throws Exception {
        openCard().findViewById(R.id.feedback_container).performClick();
        // The ratings screen is known to be loaded once an existing review's text is shown.
        View reviews = screen(ProductRatingsFragment.class, "Всегда беру в дорогу.");
        reviews.findViewById(R.id.create_review_button).performClick();
        View form = screen(CreateProductReviewFragment.class, IBUPROFEN);
        ((RatingBar) form.findViewById(R.id.rate_widget)).setRating(4);
        ((EditText) form.findViewById(R.id.message_input)).setText("Помог от головной боли.");
        ((EditText) form.findViewById(R.id.product_merits_input)).setText("Действует быстро");
        // The form is filled directly through its widgets: a 4-star rating, a text and a merits
        // line.
        form.findViewById(R.id.send_button).performClick();
        // Polls until the thank-you dialog appears, which happens only after the send has been
        // handled.
        runUntil(() -> thanks() != null);
        thanks().findViewById(R.id.ok_button).performClick();
        // Confirming the dialog returns to the ratings screen; the wait ensures back() below acts
        // on that screen's toolbar.
        runUntil(() -> currentScreen(main) instanceof ProductRatingsFragment);
        // back on the card, which loads the product again when it shows again, with the new review
        back();
        // back() leaves the ratings screen; the card must show again before its reviews are opened
        // anew, and the new review's text then marks the reload.
        screen(ProductFragment.class, IBUPROFEN).findViewById(R.id.feedback_container).performClick();
        String shown = shown(screen(ProductRatingsFragment.class, "Помог от головной боли."));
        assertTrue(shown, shown.contains("Достоинства: Действует быстро"));
    }

    @Test
    public void reviewWithoutTextOrRatingIsNotSent() throws Exception {
        // The server's count before anything is tried; being equal at the end shows that no review
        // reached it.
        int before = server.reviewCountOf(IBUPROFEN_ID);
        openCard().findViewById(R.id.feedback_container).performClick();
        screen(ProductRatingsFragment.class, "Всегда беру в дорогу.").findViewById(R.id.create_review_button).performClick();
        View form = screen(CreateProductReviewFragment.class, IBUPROFEN);
        View send = form.findViewById(R.id.send_button);
        // The button is disabled on an empty form; the click on it is made anyway, and the count
        // check at the end covers it.
        assertFalse("send is off without a text", send.isEnabled());
        send.performClick();
        ((EditText) form.findViewById(R.id.message_input)).setText("   ");
        // A text of only spaces still leaves send disabled.
        assertFalse("send is off with a blank text", send.isEnabled());
        ((EditText) form.findViewById(R.id.message_input)).setText("Без оценки");
        assertTrue(send.isEnabled());
        ((RatingBar) form.findViewById(R.id.rate_widget)).setRating(0);
        // With a text but a zero rating send is enabled; the click must neither reach the server
        // nor leave the form.
        send.performClick();
        // There is nothing to poll for when nothing happens, so a fixed second of looper time
        // passes instead.
        run(1000);
        assertEquals(before, server.reviewCountOf(IBUPROFEN_ID));
        assertTrue(currentScreen(main) instanceof CreateProductReviewFragment);
    }

    @Test
    public void favouriteAndBasketFromTheCard() throws Exception {
        View card = openCard();
        // The heart button sits inside the card's favourite block and is looked up within that
        // block.
        card.findViewById(R.id.favoriteView).findViewById(R.id.favorite_btn).performClick();
        // Polls the server until the favourite arrives; the assertion then reports a wait that
        // ended without it.
        runUntil(() -> server.isFavoriteOfSomeone(IBUPROFEN_ID));
        assertTrue(server.isFavoriteOfSomeone(IBUPROFEN_ID));
        View addToBasket = card.findViewById(R.id.product_add_to_cart).findViewById(R.id.add_to_basket_btn);
        assertNotNull(addToBasket);
        addToBasket.performClick();
        runUntil(() -> server.inSomeBasket(IBUPROFEN_ID) > 0);
        // Exactly one unit after a single click.
        assertEquals(1, server.inSomeBasket(IBUPROFEN_ID));
    }

    @Test
    public void allPromoSetsListedAndOneBought() throws Exception {
        // This label is the one showing the set count ("Все наборы (2)" in the first test) and
        // opens the list of all sets.
        openCard().findViewById(R.id.promo_set_count_tv).performClick();
        View sets = screen(PromoSetAllFragment.class, "Купить набор");
        RecyclerView list = sets.findViewById(R.id.all_promo_set_rv);
        // The list fills asynchronously; both sets must be bound before the first row's basket
        // button is clicked.
        runUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(sets);
        list.getChildAt(0).findViewById(R.id.promo_basket_btn).performClick();
        // Product 105 is polled on the server's side after the first set's basket button is
        // clicked.
        runUntil(() -> server.inSomeBasket(105) > 0);
        assertEquals(1, server.inSomeBasket(105));
    }
}
