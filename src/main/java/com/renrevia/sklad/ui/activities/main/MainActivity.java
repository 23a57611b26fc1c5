/*
 * Hosts the app's tabbed shell: six TabContainerFragment containers share one view container.
 * Router commands reaching commandListener attach one container, detach the rest and steer that
 * container's router to the requested screen. Bottom-tab taps, drawer items, presenter callbacks,
 * notification payloads and EventBus events all feed the activity router, the presenter or those
 * container routers. homeTabSelected and menuNavigated tell onBottomNavItemSelected what a
 * programmatic setSelectedItemId means, so they are set before that call. Commands are accepted
 * only between onResumeFragments and onPause, and EventBus events only between onStart and onStop.
 */
package com.renrevia.sklad.ui.activities.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;
import badge.StaticBadgeHolder;
import app.catalog.CatalogScreenSettings;
import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.offer.CategoryOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.settings.ReplaceApp;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import app.navigation2.ResetCommand;
import app.navigation2.ForwardCommand;
import app.navigation2.ReplaceCommand;
import app.presenter4.RateRequestDialog;
import catalog.CategoryProductType;
import events.BasketChangedEvent;
import events.BottomMenuHideEvent;
import events.CityChangedEvent;
import events.MainScreenOpenEvent;
import events.NewNotificationEvent;
import events.NewPushIdEvent;
import events.ProfileInfoUpdatedEvent;
import events.ProgressEvent;
import events.RemovePushIdEvent;
import events.SessionExpiredEvent;
import javax.inject.Inject;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;
import app.navigation.BackHandler;
import app.navigation.DefaultDialogCommand;
import app.navigation.UpdateCommand;
import app.navigation.Router;
import app.navigation.RouterProvider;
import app.navigation.TextCommand;
import app.navigation.UrlCommand;
import notification.NotificationFragment;
import org.greenrobot.eventbus.ThreadMode;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.navigation.events.NavigationListener;
import app.navigation.events.NavigationPresenter;
import app.notification.data.NotificationData;
import app.notification.data.NotificationGroup;
import app.notification.data.TypeCategory;
import app.storelink.PendingEventSignal;
import app.storelink.StoreLinkAction;
import app.binding.ReplaceAppDialog;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Back;
import ru.belrero.android.buttons.standard.AprilTransparentButton;
import ru.tinkoff.decoro.MaskImpl;
import screens.ScreenSource;
import app.search.SearchParams;
import snackbar.SnackbarUtilsKt;
import app.store.StoreCallback;
import app.store.StoreLinkResolver;
import app.subscription.SubscriptionPeriod;
import app.tabcontainer.TabContainerFragment;
import app.util.ActivityUtils;
import app.util.BrowserLauncher;
import app.util.DialogHelper;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.storage.NotificationStore;

public class MainActivity extends MvpAppCompatActivity
        implements NavigationListener, RouterProvider, NotificationFragment.NotificationListener {
    /**
     * These keys are also the fragment tags used in initFragments, and the ReplaceCommand cases
     * match the same strings as literals, so renaming one means changing both places. TAB_CART and
     * SCREEN_BASKET hold the same string.
     */
    private static final String SCREEN_MENU = "screen_menu";
    private static final String MAIN_SCREEN = "screen_main";
    private static final String TAB_CATALOG = "screen_categories";
    private static final String TAB_DISCOUNTS = "screen_discount";
    private static final String TAB_CART = "screen_basket";
    private static final String TAB_CARD = "screen_loyal_card";
    private static final String SCREEN_BASKET = "screen_basket";
    private static final String SCREEN_LOYALTY_PROGRAM = "screen_loyalty_program";
    private static final String SCREEN_LOYALTY_GIFT = "screen_loyalty_gift";
    private static final String SCREEN_BANK_CARDS = "screen_bank_cards";
    /**
     * Bound to the thread that creates the activity, the main thread, so exitToastResetter runs
     * there and can touch exitToast without locking.
     */
    private final Handler handler = new Handler();
    /**
     * Built by Moxy through createPresenter during super.onCreate, which is why onCreate injects
     * the router before calling it.
     */
    @InjectPresenter
    NavigationPresenter presenter;
    @Inject
    TrackingManager secondaryStartupTask;
    @Inject
    AdsManager startupTask;
    @Inject
    Router router;
    /**
     * The navigator holder: commandListener is set on it in onResumeFragments and removed in
     * onPause.
     */
    @Inject
    NavigatorHolder eventListenerRegistry;
    /**
     * Used only on session expiry, where its QR codes are cleared before UserPrefs logs out.
     */
    @Inject
    OfflineQRCodeRepository sessionManager;
    @Inject
    NotificationStore notificationStore;
    /**
     * Six tab containers, all non-null once initFragments returns. They stay in the
     * FragmentManager for the activity's life and are only attached and detached, so each keeps
     * its state while hidden.
     */
    private TabContainerFragment mainFragment;
    private TabContainerFragment categoriesFragment;
    private TabContainerFragment discountFragment;
    private TabContainerFragment basketFragment;
    private TabContainerFragment menuFragment;
    private TabContainerFragment loyalCardFragment;
    /**
     * Laid out inside a RelativeLayout; setBottomBarVisible edits its layout rules directly.
     */
    private FrameLayout fragmentContainer;
    private BottomNavigationView bottomNavigation;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    /**
     * Last value received from a ProgressEvent. While it is false, keyboard show and hide events
     * leave the bottom bar as that event set it.
     */
    private boolean bottomMenuVisible = true;
    private boolean bottomMenuHidden = true;
    /**
     * Found in configureCouponItem and toggled by updateCouponInfo, which relies on it being set,
     * so the drawer menu must contain item_coupon.
     */
    private MenuItem couponMenuItem;
    /**
     * One TextView per drawer badge, created lazily by the getters below and reused by
     * updateBadge, which moves it between parents instead of creating a new one.
     */
    private TextView favoritesBadgeView;
    private TextView notificationBadgeView;
    private Button signInButton;
    private TextView profilePhoneView;
    private TextView profileCityView;
    private View phoneBlock;
    private TextView shortPhoneView;
    private TextView phoneView;
    /**
     * Subscription to PendingEventSignal, opened in onResume and disposed in onPause, so rate
     * prompts are shown only while the activity is in the foreground.
     */
    private io.reactivex.disposables.Disposable resumeDisposable;
    /**
     * Non-null exactly while a second Back would close the app. It is cleared by
     * exitToastResetter after 2500 ms, or by dismissExitToast.
     */
    private Toast exitToast;
    /**
     * True means the main tab shows the home icon and its next selection opens the main screen;
     * onBottomNavItemSelected then flips it to false and the card icon, so the following press
     * opens the loyalty card. Code that must land on the main screen sets this to true before
     * calling setSelectedItemId(R.id.action_main).
     */
    private boolean homeTabSelected = true;
    /**
     * One-shot flag: when true, the next menu tab selection is accepted without opening the
     * drawer, and the flag is cleared there. It is raised before a programmatic selection of
     * action_menu and after a drawer item is chosen.
     */
    private boolean menuNavigated = false;
    private final Runnable exitToastResetter = new Runnable() {
        @Override
        public void run() {
            exitToast = null;
        }
    };

    /**
     * Receives router commands between registration in onResumeFragments and unregistration in onPause. Only the
     * first command of each batch is acted on.
     */
    private final Navigator commandListener = new Navigator() {
        @Override
        public void applyCommands(Command[] commands) {
            // A null or empty batch returns before any view or fragment is touched.
            if (commands == null || commands.length == 0) {
                return;
            }
            Command command = commands[0];
            // This chain and the ForwardCommand and ResetCommand checks below are separate ifs, not
            // else branches. A command that is an instance of more than one of these types is
            // handled by every matching block.
            if (command instanceof UrlCommand) {
                UrlCommand urlCommand = (UrlCommand) command;
                // The link opens outside the tab stack; no container is switched.
                BrowserLauncher.openLink(MainActivity.this, urlCommand.getUrl());
            } else if (command instanceof UpdateCommand) {
                showInvalidApiDialog((UpdateCommand) command);
            } else if (command instanceof DefaultDialogCommand) {
                DefaultDialogCommand dialogCommand = (DefaultDialogCommand) command;
                // Inside this anonymous class, openAuthScreen resolves to its own private method
                // below, so confirming the dialog pushes screen_auth on the router rather than
                // restarting GlobalActivity.
                DialogHelper.showSessionExpiredDialog(MainActivity.this, dialogCommand.getIndex(), () -> openAuthScreen());
            } else if (command instanceof Back) {
                // Double press to exit. The first Back shows the toast and arms a 2500 ms
                // window; a second one inside that window finishes the activity.
                if (exitToast != null) {
                    finish();
                } else {
                    exitToast = Toast.makeText(MainActivity.this, R.string.close_app_text, Toast.LENGTH_SHORT);
                    exitToast.show();
                    handler.postDelayed(exitToastResetter, 2500L);
                }
            } else if (command instanceof TextCommand) {
                Toast.makeText(MainActivity.this, ((TextCommand) command).getText(), Toast.LENGTH_SHORT).show();
            } else if (command instanceof ReplaceCommand) {
                // The keyboard is hidden before the container swap, as it also is in the
                // ForwardCommand and ResetCommand branches.
                ActivityUtils.hideKeyboard(MainActivity.this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Read before the transaction, so this is the fragment currently shown in
                // ab_container; the catalog and discount cases pass it to the container they
                // attach.
                Fragment commandFragment = fragmentManager.findFragmentById(R.id.ab_container);
                // The main and basket containers reload on every ReplaceCommand, whichever tab is
                // targeted.
                mainFragment.reloadCurrentTab();
                basketFragment.reloadCurrentTab();
                // Every case detaches the five other containers and attaches one in a single
                // commitNow, so the swap has finished before the next statement runs and only one
                // container is attached at a time. An unknown key changes nothing beyond the two
                // reloads above. The screen_basket case is the value of TAB_CART.
                switch (((ReplaceCommand) command).getScreenKey()) {
                    case "screen_menu":
                        fragmentManager
                                .beginTransaction()
                                .detach(discountFragment)
                                .detach(basketFragment)
                                .detach(mainFragment)
                                .detach(loyalCardFragment)
                                .detach(categoriesFragment)
                                .attach(menuFragment)
                                .commitNow();
                        break;

                    case "screen_main":
                        fragmentManager
                                .beginTransaction()
                                .detach(menuFragment)
                                .detach(discountFragment)
                                .detach(basketFragment)
                                .detach(loyalCardFragment)
                                .detach(categoriesFragment)
                                .attach(mainFragment)
                                .commitNow();
                        break;
                    case "screen_loyal_card":
                        // The card container is shown under the main tab, so the main item is
                        // marked checked directly; setChecked only updates the bar and does not
                        // run onBottomNavItemSelected.
                        bottomNavigation.getMenu().findItem(R.id.action_main).setChecked(true);
                        fragmentManager
                                .beginTransaction()
                                .detach(menuFragment)
                                .detach(discountFragment)
                                .detach(mainFragment)
                                .attach(loyalCardFragment)
                                .detach(categoriesFragment)
                                .detach(basketFragment)
                                .commitNow();
                        break;
                    case "screen_categories":
                        fragmentManager
                                .beginTransaction()
                                .detach(menuFragment)
                                .detach(discountFragment)
                                .detach(basketFragment)
                                .detach(loyalCardFragment)
                                .detach(mainFragment)
                                .attach(categoriesFragment)
                                .commitNow();
                        // The fragment that held ab_container before this swap is handed to the
                        // catalog container once it is attached; the discount case does the same.
                        categoriesFragment.onChildFragmentAttached(commandFragment);
                        break;
                    case "screen_discount":
                        fragmentManager
                                .beginTransaction()
                                .detach(menuFragment)
                                .detach(basketFragment)
                                .detach(mainFragment)
                                .detach(loyalCardFragment)
                                .detach(categoriesFragment)
                                .attach(discountFragment)
                                .commitNow();
                        discountFragment.onChildFragmentAttached(commandFragment);
                        break;
                    case "screen_basket":
                        fragmentManager
                                .beginTransaction()
                                .detach(menuFragment)
                                .detach(discountFragment)
                                .detach(mainFragment)
                                .detach(loyalCardFragment)
                                .detach(categoriesFragment)
                                .attach(basketFragment)
                                .commitNow();
                        break;
                }
            }

            // Apart from screen_main, screen_auth and screen_basket, every key below follows one
            // sequence. It selects the menu tab, resets the main tab to its home state and sends
            // screen_menu through the activity router, the key whose ReplaceCommand case attaches
            // the menu container. It then replaces the menu container's stack with the requested
            // screen. The city picker case passes ScreenSource.PHARMACY_ADDRESSES as data.
            if (command instanceof ForwardCommand) {
                ActivityUtils.hideKeyboard(MainActivity.this);
                ForwardCommand screenCommand = (ForwardCommand) command;
                switch (screenCommand.getScreenKey()) {
                    case "screen_main":
                        // Set before setSelectedItemId so the selection handler it triggers takes
                        // the home branch, calls presenter.openMainScreen and flips the tab to its
                        // card state; the main container's stack is then reset to the main screen.
                        homeTabSelected = true;
                        bottomNavigation.setSelectedItemId(R.id.action_main);
                        mainFragment.getRouter().replaceToScreen("screen_main");
                        break;
                    case "screen_show_coupon":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_show_coupon");
                        break;
                    case "screen_qa":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_qa");
                        break;
                    case "screen_feedback":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_feedback");
                        break;
                    case "screen_change_profile":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_change_profile");
                        break;
                    case "screen_purchase_history":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_purchase_history");
                        break;
                    case "screen_pharmacies_city_picker":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreenWithData("city_picker", ScreenSource.PHARMACY_ADDRESSES);
                        break;
                    case "screen_favorite":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_favorite");
                        break;
                    case "screen_vacancy":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_vacancy");
                        break;
                    case "screen_landlord":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_landlord");
                        break;
                    case "screen_delivery_info":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_delivery_info");
                        break;
                    case "screen_notification":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_notification");
                        break;
                    case "screen_legal_info":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_legal_info");
                        break;
                    case "screen_loyalty_program":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_loyalty_program");
                        break;
                    case "screen_loyalty_gift":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_loyalty_gift");
                        break;
                    case "screen_options_loyalty_program":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_options_loyalty_program");
                        break;
                    case "screen_bank_cards":
                        bottomNavigation.setSelectedItemId(R.id.action_menu);
                        setHomeTabState(true);
                        router.replaceScreen("screen_menu");
                        menuFragment.getRouter().replaceToScreen("screen_bank_cards");
                        break;
                    case "screen_auth":
                        // Calls the activity's openAuthScreen explicitly, which starts
                        // GlobalActivity and finishes this activity, unlike the anonymous class's
                        // own method used by the session dialog.
                        MainActivity.this.openAuthScreen();
                        break;
                    case "screen_basket":
                        // Data defaults to false when absent; when present it must be a Boolean or
                        // the cast throws. The flag is passed on to the basket container's screen.
                        Boolean openOrdersScreen = false;
                        if (screenCommand.getObjectData() != null) {
                            openOrdersScreen = (Boolean) screenCommand.getObjectData();
                        }
                        // No ReplaceCommand is issued here; selecting the cart tab runs
                        // onBottomNavItemSelected, which calls presenter.openBasketScreen.
                        bottomNavigation.setSelectedItemId(R.id.action_cart);
                        setHomeTabState(true);
                        basketFragment.getRouter().replaceToScreenWithData(SCREEN_BASKET, openOrdersScreen);
                        break;
                }
            }

            // Each key expects a specific payload type: Boolean for most, NotificationGroup for
            // stock, TypeCategory for category, Long for product and order, and String for search.
            // A null payload or a false Boolean does nothing, and a payload of another type fails
            // at the cast.
            if (command instanceof ResetCommand) {
                ActivityUtils.hideKeyboard(MainActivity.this);
                ResetCommand dataCommand = (ResetCommand) command;
                switch (dataCommand.getScreenKey()) {
                    case "landlords":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                // landlords and vacancies reset the main container to its main
                                // screen before opening the target from it, after the main tab
                                // selection has run with homeTabSelected raised.
                                homeTabSelected = true;
                                bottomNavigation.setSelectedItemId(R.id.action_main);
                                mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
                                mainFragment.getRouter().openScreen("screen_landlord_from_main");
                            }
                        }
                        break;
                    case "vacancies":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                homeTabSelected = true;
                                bottomNavigation.setSelectedItemId(R.id.action_main);
                                mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
                                mainFragment.getRouter().openScreen("screen_vacancy_from_main");
                            }
                        }
                        break;
                    case "main":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                homeTabSelected = true;
                                bottomNavigation.setSelectedItemId(R.id.action_main);
                                mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
                            }
                        }
                        break;
                    case "stock":
                        if (dataCommand.getObjectData() != null) {
                            NotificationGroup discountGroup = (NotificationGroup) dataCommand.getObjectData();
                            if (discountGroup != null) {
                                // selectBottomTab skips the selection when the discount tab is
                                // already current, so the bar's handler and its presenter call run
                                // only on an actual tab change. The discount container is then
                                // reset to its root and the catalog opened from there.
                                selectBottomTab(R.id.action_discount);
                                discountFragment.getRouter().replaceToScreen(TAB_DISCOUNTS);
                                // A blank group gives a null preset and a missing type id gives a
                                // null category type; CatalogScreenSettings receives both either
                                // way. Example: a group text with no type id yields a preset and a
                                // null type.
                                GroupProduct preset = StringUtils.hasText(discountGroup.getGroup())
                                        ? GroupProduct.getValueFromServer(discountGroup.getGroup())
                                        : null;
                                CategoryProductType categoryDiscountType = null;
                                if (discountGroup.getTypeId() != null) {
                                    categoryDiscountType = CategoryProductType
                                            .getCategoryDiscountFromTypeIds(discountGroup.getTypeId());
                                }
                                discountFragment.getRouter().openScreenWithData("screen_catalog",
                                        new CatalogScreenSettings(preset, categoryDiscountType));
                            }
                        }
                        break;
                    case "category":
                        if (dataCommand.getObjectData() != null) {
                            TypeCategory notificationCategory = (TypeCategory) dataCommand.getObjectData();
                            if (notificationCategory != null) {
                                selectBottomTab(R.id.action_catalog);
                                categoriesFragment.getRouter().replaceToScreen(TAB_CATALOG);
                                // The catalog offer is built from the notification's type, subtype
                                // and category ids.
                                CategoryOffer offer = new CategoryOffer(notificationCategory.getTypeId(),
                                        notificationCategory.getSubtypeId(), notificationCategory.getCategoryId());
                                offer.setCategoryId(notificationCategory.getCategoryId());
                                categoriesFragment.getRouter()
                                        .openScreenWithData("screen_catalog", new CatalogScreenSettings(offer));
                            }
                        }
                        break;
                    case "product":
                        if (dataCommand.getObjectData() != null) {
                            Long productId = (Long) dataCommand.getObjectData();
                            // openProductScreen ignores a zero id, so a product payload of 0 does
                            // nothing.
                            openProductScreen(productId);
                        }
                        break;

                    case "search":
                        if (dataCommand.getObjectData() != null) {
                            String term = (String) dataCommand.getObjectData();
                            // openSearchScreen ignores blank text, so an empty search payload does
                            // nothing.
                            openSearchScreen(term);
                        }
                        break;
                    case "gift_subscription":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                // menuNavigated is raised before selecting the menu tab so the
                                // handler accepts the selection without opening the drawer. The
                                // tab text then switches to the stateful color list, the main tab
                                // returns to its home state, the menu container is shown and its
                                // stack is replaced. The bank_cards, profile_screen, loyal,
                                // favorites, period_payment and order keys repeat this sequence
                                // and differ only in the menu container's final call.
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_LOYALTY_GIFT);
                            }
                        }
                        break;
                    case "basket":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                bottomNavigation.setSelectedItemId(R.id.action_cart);
                                basketFragment.getRouter().replaceToScreen("screen_basket");
                            }
                        }
                        break;
                    case "bank_cards":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_BANK_CARDS);
                            }
                        }
                        break;
                    case "profile_screen":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen("screen_change_profile");
                            }
                        }
                        break;
                    case "loyal":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_LOYALTY_PROGRAM);
                            }
                        }
                        break;
                    case "favorites":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen("screen_favorite");
                            }
                        }
                        break;
                    case "period_payment":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_LOYALTY_PROGRAM);
                                // After the loyalty program becomes the menu container's root, the
                                // options screen opens from it with true; the two variants below
                                // pass SubscriptionPeriod.PERIOD and SubscriptionPeriod.SUBSCRIBE
                                // instead.
                                menuFragment.getRouter().openScreenWithData("screen_options_loyalty_program", true);
                            }
                        }
                        break;
                    case "period_payment_period":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_LOYALTY_PROGRAM);
                                menuFragment.getRouter().openScreenWithData("screen_options_loyalty_program", SubscriptionPeriod.PERIOD);
                            }
                        }
                        break;
                    case "period_payment_subscription":
                        if (dataCommand.getObjectData() != null) {
                            Boolean open = (Boolean) dataCommand.getObjectData();
                            if (open != null && open) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().replaceToScreen(SCREEN_LOYALTY_PROGRAM);
                                menuFragment.getRouter().openScreenWithData("screen_options_loyalty_program",
                                        SubscriptionPeriod.SUBSCRIBE);
                            }
                        }
                        break;
                    case "order":
                        if (dataCommand.getObjectData() != null) {
                            Long orderNumber = (Long) dataCommand.getObjectData();
                            // A null or zero order number is ignored; otherwise the purchase info
                            // opens in the menu container without its stack being replaced first.
                            if (orderNumber != null && orderNumber != 0) {
                                menuNavigated = true;
                                bottomNavigation.setSelectedItemId(R.id.action_menu);
                                setBottomNavTextColor(false);
                                setHomeTabState(true);
                                router.replaceScreen(SCREEN_MENU);
                                menuFragment.getRouter().openPurchaseInfo(orderNumber);
                            }
                        }
                        break;
                }
            }
        }

        // Pushes screen_auth on the activity router; only the session dialog callback reaches it,
        // since the screen_auth case calls MainActivity.this explicitly.
        private void openAuthScreen() {
            router.openScreen("screen_auth");
        }
    };

    /**
     * Runs from initNavigationView. The coupon item starts hidden until updateCouponInfo finds an
     * active coupon. When its action view is a LinearLayout, the layout is cleared and given one
     * 18 dp circular badge in 10 sp white text, so running this again replaces the badge rather
     * than adding a second one.
     */
    private void configureCouponItem() {
        if (navigationView != null) {
            couponMenuItem = navigationView.getMenu().findItem(R.id.item_coupon);
            if (couponMenuItem != null) {
                couponMenuItem.setVisible(false);
                View actionView = couponMenuItem.getActionView();
                if (actionView instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) actionView;
                    layout.removeAllViews();
                    TextView badge = new TextView(this);
                    badge.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_circle_accent));
                    badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    badge.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                    badge.setText(getString(R.string.coupon_exclamation_mark));
                    badge.setGravity(Gravity.CENTER);
                    int size = ViewUtils.dpToPx(18);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    badge.setLayoutParams(lp);
                    layout.addView(badge);
                }
            }
        }
    }

    /**
     * Caches the footer's phone block and both phone views for updateContacts and wires taps on
     * the numbers to the dialer. Any lookup may return null, and the click wiring checks each view
     * before use.
     */
    private void setupFooter() {
        if (navigationView != null) {
            MenuItem footerItem = navigationView.getMenu().findItem(R.id.item_footer);
            if (footerItem != null) {
                View actionView = footerItem.getActionView();
                if (actionView != null) {
                    phoneBlock = actionView.findViewById(R.id.phoneBlock);
                    shortPhoneView = actionView.findViewById(R.id.shortPhone);
                    phoneView = actionView.findViewById(R.id.phone);
                    if (shortPhoneView != null) {
                        shortPhoneView.setOnClickListener((v) -> this.onShortPhoneClick(v));
                    }

                    if (phoneView != null) {
                        phoneView.setOnClickListener((v) -> this.onPhoneClick(v));
                    }

                    TextView versionSecond = actionView.findViewById(R.id.versionApp);
                    if (versionSecond != null) {
                        // The version label is formatted through info_app_version from a fixed
                        // string literal, not read from the package.
                        String versionName = "3.12.1";
                        String info = getString(R.string.info_app_version, versionName);
                        versionSecond.setText(info);
                    }
                }
            }
        }
    }

    /**
     * Acts only on first creation; a restored state keeps whichever tab the system restored.
     * Selecting action_main runs onBottomNavItemSelected with homeTabSelected still true, so
     * presenter.openMainScreen is called and the main tab switches to its card state.
     */
    private void selectDefaultTab(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        setBottomNavTextColor(true);
        bottomNavigation.setSelectedItemId(R.id.action_main);
    }

    /**
     * Needs the drawer header at index 0 to hold profile_phone, sign_in_button and profile_city,
     * and needs the drawer menu to hold every item looked up here. The phone line and the sign-in
     * button exclude each other, chosen by UserPrefs.hasSession at creation.
     */
    private void initNavigationView() {
        fragmentContainer = findViewById(R.id.ab_container);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        View header = navigationView.getHeaderView(0);
        profilePhoneView = header.findViewById(R.id.profile_phone);
        signInButton = header.findViewById(R.id.sign_in_button);
        profileCityView = header.findViewById(R.id.profile_city);
        signInButton.setOnClickListener((v) -> {
            this.onSignInClick(v);
        });
        profilePhoneView.setVisibility(UserPrefs.getInstance().hasSession() ? View.VISIBLE : View.GONE);
        signInButton.setVisibility(UserPrefs.getInstance().hasSession() ? View.GONE : View.VISIBLE);
        MenuItem subscriptionItem = navigationView.getMenu().findItem(R.id.subscription);
        if (subscriptionItem != null) {
            // DST mode keeps the drawable's own pixels and discards the tint color, so these two
            // icons keep their original colors while their titles are recolored.
            MenuItemCompat.setIconTintMode(subscriptionItem, PorterDuff.Mode.DST);
            tintMenuItemTitle(subscriptionItem, R.color.color_price);
        }
        MenuItem zaltaLioItem = navigationView.getMenu().findItem(R.id.gift_subscription);
        if (zaltaLioItem != null) {
            MenuItemCompat.setIconTintMode(zaltaLioItem, PorterDuff.Mode.DST);
            tintMenuItemTitle(zaltaLioItem, R.color.color_price);
        }
        MenuItem landlordItem = navigationView.getMenu().findItem(R.id.landlord);
        tintMenuItemTitle(landlordItem, R.color.color_price);
        MenuItem vacancyItem = navigationView.getMenu().findItem(R.id.vacancy);
        tintMenuItemTitle(vacancyItem, R.color.color_price);
        MenuItem etpItem = navigationView.getMenu().findItem(R.id.etp);
        tintMenuItemTitle(etpItem, R.color.colorAccent);
        // Account items are shown only when a session exists; the check runs once, from onCreate.
        navigationView.getMenu().findItem(R.id.subscription).setVisible(UserPrefs.getInstance().hasSession());
        navigationView.getMenu().findItem(R.id.gift_subscription).setVisible(UserPrefs.getInstance().hasSession());
        navigationView.getMenu().findItem(R.id.bank_cards).setVisible(UserPrefs.getInstance().hasSession());
        navigationView.getMenu().findItem(R.id.profile).setVisible(UserPrefs.getInstance().hasSession());
        navigationView.getMenu().findItem(R.id.orders_history).setVisible(UserPrefs.getInstance().hasSession());
        navigationView.getMenu().findItem(R.id.notification).setVisible(UserPrefs.getInstance().hasSession());
        presenter.refreshCounter();
        configureCouponItem();
        setupFooter();
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    /**
     * Keyboard callback: an opening keyboard (visible true) hides the bar and a closing one shows
     * it again, but only while bottomMenuVisible is true.
     */
    private void updateBottomBarVisibility(boolean visible) {
        if (bottomMenuVisible) {
            setBottomBarVisible(!visible);
        }
    }

    /**
     * Returning true lets the bar mark the item as selected; false leaves the previous item
     * highlighted.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_main:
                // The main tab switches between the home and the loyalty card screens
                setBottomNavTextColor(true);
                uncheckAllDrawerItems();
                if (homeTabSelected) {
                    presenter.openMainScreen();
                } else {
                    presenter.openLoyalScreen();
                }
                setHomeTabState(!homeTabSelected);
                return true;
            case R.id.action_catalog:
                // Leaving the main tab resets it to its home state, so coming back to it opens the
                // main screen first.
                setBottomNavTextColor(false);
                uncheckAllDrawerItems();
                setHomeTabState(true);
                presenter.openCategoriesScreen();
                return true;
            case R.id.action_discount:
                setBottomNavTextColor(false);
                uncheckAllDrawerItems();
                setHomeTabState(true);
                presenter.openDiscountScreen();
                return true;
            case R.id.action_cart:
                setBottomNavTextColor(false);
                uncheckAllDrawerItems();
                setHomeTabState(true);
                presenter.openBasketScreen();
                return true;
            case R.id.action_menu:
                // A raised menuNavigated means code has already shown the menu container, so the
                // selection is accepted and the flag cleared. Otherwise the tap only opens the
                // drawer and returns false.
                if (menuNavigated) {
                    menuNavigated = false;
                    return true;
                }
                drawerLayout.openDrawer(GravityCompat.START);
                return false;
        }
        return false;
    }

    /**
     * Most items push a screen key on the activity router, and those keys match ForwardCommand
     * cases in commandListener that show the menu container and replace its stack. subscription
     * goes through the presenter, while rate_app, support and etp open the store, a bottom sheet
     * or a link.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.orders_history:
                router.openScreen("screen_purchase_history");
                setBottomNavTextColor(false);
                break;
            case R.id.program_loyalty:
                router.openScreen(SCREEN_LOYALTY_PROGRAM);
                setBottomNavTextColor(false);
                break;
            case R.id.gift_subscription:
                router.openScreen(SCREEN_LOYALTY_GIFT);
                setBottomNavTextColor(false);
                break;
            case R.id.notification:
                router.openScreen("screen_notification");
                setBottomNavTextColor(false);
                break;
            case R.id.profile:
                router.openScreen("screen_change_profile");
                setBottomNavTextColor(false);
                break;
            case R.id.favorites:
                router.openScreen("screen_favorite");
                setBottomNavTextColor(false);
                break;
            case R.id.bank_cards:
                router.openScreen(SCREEN_BANK_CARDS);
                setBottomNavTextColor(false);
                break;
            case R.id.item_coupon:
                router.openScreen("screen_show_coupon");
                setBottomNavTextColor(false);
                break;
            case R.id.pharmacy_addresses:
                router.openScreen("screen_pharmacies_city_picker");
                setBottomNavTextColor(false);
                break;
            case R.id.rate_app:
                setBottomNavTextColor(false);
                requestAppRating();
                break;
            case R.id.legal_info:
                router.openScreen("screen_legal_info");
                setBottomNavTextColor(false);
                break;
            case R.id.support:
                showSupportSheet();
                setBottomNavTextColor(false);
                break;
            case R.id.etp:
                router.openUrl("https://market.example");
                setBottomNavTextColor(false);
                break;
            case R.id.qa_section:
                router.openScreen("screen_qa");
                setBottomNavTextColor(false);
                break;
            case R.id.subscription:
                presenter.openLoyalCard();
                setBottomNavTextColor(false);
                break;
            case R.id.landlord:
                router.openScreen("screen_landlord");
                setBottomNavTextColor(false);
                break;
            case R.id.delivery:
                router.openScreen("screen_delivery_info");
                setBottomNavTextColor(false);
                break;
            case R.id.vacancy:
                router.openScreen("screen_vacancy");
                setBottomNavTextColor(false);
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // rate_app, etp and support leave the tab stack untouched, so their selection is undone:
        // the inactive text color returns, drawer checks are cleared and false keeps the item
        // unchecked. Every other item stays checked, and menuNavigated with a checked action_menu
        // marks the menu tab as current without running the bar's handler.
        if (item.getItemId() == R.id.rate_app || item.getItemId() == R.id.etp || item.getItemId() == R.id.support) {
            setBottomNavTextColor(true);
            uncheckAllDrawerItems();
            return false;
        } else {
            item.setChecked(true);
            menuNavigated = true;
            bottomNavigation.getMenu().findItem(R.id.action_menu).setChecked(true);
            return true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate because Moxy creates the presenter there through
        // createPresenter, which reads the injected router.
        AprilApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom);
        // Order matters: the drawer and the bar must exist before selectDefaultTab, whose tab
        // selection runs onBottomNavItemSelected and calls uncheckAllDrawerItems on
        // navigationView.
        initNavigationView();
        initBottomNavigation();
        selectDefaultTab(savedInstanceState);
        updateCityText();
        updateProfileHeader();
        // Containers are created after the default tab is selected; commands that attach them are
        // applied only once commandListener is registered in onResumeFragments.
        initFragments();
        startupTask.initSdk();
        secondaryStartupTask.setUserId();
        // Data saved in the store takes precedence over the launch intent's extra, and the store
        // is emptied once the data has been handled.
        NotificationData notificationData = getNotificationData();
        handleNotificationData(notificationData);
        notificationStore.saveNotificationData(null);
        presenter.subscribeNotifications();
        // Both presenter handlers read the launch intent; onNewIntent repeats only the order
        // handling and the notification extra for later intents.
        presenter.handleOrderIntent(getIntent());
        presenter.handleDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleOrderIntent(intent);
        // Reads the extra directly, without the NotificationStore lookup used at creation; a
        // missing extra is ignored by handleNotificationData.
        NotificationData extra = (NotificationData) intent.getSerializableExtra("extra_notification_data");
        handleNotificationData(extra);
    }

    /**
     * ACTION_DIAL only fills the dialer with the number, so no call permission is needed; on a
     * device without a dialer the ActivityNotFoundException is swallowed.
     */
    private void dialPhone() {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        String phone = UserPrefs.getInstance().getAprilPhone();
        intent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Same as dialPhone but with the short number from UserPrefs.
     */
    private void dialShortPhone() {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        String shortPhone = UserPrefs.getInstance().getAprilShortPhone();
        intent.setData(Uri.parse("tel:" + shortPhone));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Called from onStop: cancels the toast and the pending resetter, so a Back pressed after the
     * user returns starts a new double-press window instead of closing the app.
     */
    private void dismissExitToast() {
        if (exitToast != null) {
            exitToast.cancel();
            exitToast = null;
            handler.removeCallbacks(exitToastResetter);
        }
    }

    /**
     * Returns data saved in NotificationStore, falling back to the launch intent's extra; the
     * result is null when neither holds any.
     */
    private NotificationData getNotificationData() {
        NotificationData notificationData = notificationStore.loadNotificationData();
        if (notificationData == null) {
            notificationData = (NotificationData) getIntent().getSerializableExtra("extra_notification_data");
        }
        return notificationData;
    }

    /**
     * Disables label shifting on selection and clears the icon tint so each icon keeps its
     * drawable's own colors.
     */
    private void initBottomNavigation() {
        bottomNavigation = findViewById(R.id.ab_bottom_navigation_bar);
        bottomNavigation.setItemHorizontalTranslationEnabled(false);
        bottomNavigation.setItemIconTintList(null);
        // The cart and menu badges get identical styling, and both start with setVisible(false).
        // updateBasketCount and updateCouponInfo change them later.
        BadgeDrawable basketBadge = bottomNavigation.getOrCreateBadge(R.id.action_cart);
        basketBadge.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_pink));
        basketBadge.setBadgeTextColor(ContextCompat.getColor(this, R.color.white));
        basketBadge.setVerticalOffset(ViewUtils.dpToPx(8));
        basketBadge.setHorizontalOffset(ViewUtils.dpToPx(2));
        basketBadge.setVisible(false);
        BadgeDrawable notificationBadge = bottomNavigation.getOrCreateBadge(R.id.action_menu);
        notificationBadge.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_pink));
        notificationBadge.setBadgeTextColor(ContextCompat.getColor(this, R.color.white));
        notificationBadge.setVerticalOffset(ViewUtils.dpToPx(8));
        notificationBadge.setHorizontalOffset(ViewUtils.dpToPx(2));
        notificationBadge.setVisible(false);
        // Keyboard open and close events drive updateBottomBarVisibility; the item listener is
        // attached last, after both badges exist.
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, this::updateBottomBarVisibility);
        bottomNavigation.setOnItemSelectedListener(this::onBottomNavItemSelected);
    }

    /**
     * Containers survive recreation in the FragmentManager, so each is first looked up by tag to
     * avoid adding a duplicate. A new one is added and detached in the same commitNow, leaving it
     * with no view until a ReplaceCommand attaches it. The menu container starts with an empty key
     * and gets its screen later through its router.
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        menuFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(SCREEN_MENU);
        if (menuFragment == null) {
            menuFragment = TabContainerFragment.newInstance("");
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, menuFragment, SCREEN_MENU)
                    .detach(menuFragment)
                    .commitNow();
        }

        mainFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(MAIN_SCREEN);
        if (mainFragment == null) {
            mainFragment = TabContainerFragment.newInstance(MAIN_SCREEN);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, mainFragment, MAIN_SCREEN)
                    .detach(mainFragment)
                    .commitNow();
        }

        loyalCardFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(TAB_CARD);
        if (loyalCardFragment == null) {
            loyalCardFragment = TabContainerFragment.newInstance(TAB_CARD);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, loyalCardFragment, TAB_CARD)
                    .detach(loyalCardFragment)
                    .commitNow();
        }

        categoriesFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(TAB_CATALOG);
        if (categoriesFragment == null) {
            categoriesFragment = TabContainerFragment.newInstance(TAB_CATALOG);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, categoriesFragment, TAB_CATALOG)
                    .detach(categoriesFragment)
                    .commitNow();
        }

        discountFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(TAB_DISCOUNTS);
        if (discountFragment == null) {
            discountFragment = TabContainerFragment.newInstance(TAB_DISCOUNTS);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, discountFragment, TAB_DISCOUNTS)
                    .detach(discountFragment)
                    .commitNow();
        }

        basketFragment = (TabContainerFragment) fragmentManager.findFragmentByTag(TAB_CART);
        if (basketFragment == null) {
            basketFragment = TabContainerFragment.newInstance(TAB_CART);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.ab_container, basketFragment, TAB_CART)
                    .detach(basketFragment)
                    .commitNow();
        }
    }

    @Override
    public void setCountFavorite(int count) {
        // The favorites count goes only to the drawer item badge, not to the bottom bar.
        updateBadge(R.id.favorites, getFavoritesBadgeView(), count);
    }

    @Override
    public void navigateToLoyaltyProgram() {
        router.openScreen(SCREEN_LOYALTY_PROGRAM);
    }

    @Override
    public void updateBasketCount(int count) {
        // Zero or a negative count hides the cart badge; any positive count is shown as a number,
        // so a count of 3 shows 3.
        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.action_cart);
        if (count > 0) {
            badge.setNumber(count);
            badge.setVisible(true);
        } else {
            badge.setVisible(false);
        }
    }

    @Override
    public void openOrderScreen(ProductInfo productInfo) {
        // homeTabSelected is raised first so the tab selection opens the main screen; the main
        // container is then reset to its root and the production method screen opened with the
        // product.
        homeTabSelected = true;
        bottomNavigation.setSelectedItemId(R.id.action_main);
        mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
        mainFragment.getRouter().openScreenWithData("screen_select_production_method", productInfo);
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        updateBadge(R.id.notification, getNotificationBadgeView(), unreadCount);
        // The same count is also stored in StaticBadgeHolder.
        StaticBadgeHolder.setCount(unreadCount);
    }

    @Override
    public void openSearchScreen(String term) {
        // Blank text does nothing; otherwise the search opens from a reset main container, through
        // the same homeTabSelected-first sequence as openProductScreen.
        if (StringUtils.hasText(term)) {
            homeTabSelected = true;
            bottomNavigation.setSelectedItemId(R.id.action_main);
            mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
            mainFragment.getRouter().openScreenWithData("screen_search", SearchParams.forName(term));
        }
    }

    /**
     * Without a session the phone line is emptied. With one, a terminated phone mask is installed
     * before setText, so the stored phone is shown through the mask, and a terminated mask accepts
     * no characters past its slots.
     */
    public void updateProfileHeader() {
        boolean hasSession = UserPrefs.getInstance().hasSession();
        if (hasSession) {
            String phone = UserPrefs.getInstance().getProfileInfo().getPhone();
            MaskImpl mask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER);
            MaskFormatWatcher maskWatcher = new MaskFormatWatcher(mask);
            maskWatcher.installOn(profilePhoneView);

            profilePhoneView.setText(!TextUtils.isEmpty(phone) ? phone : "");
        } else {
            profilePhoneView.setText("");
        }
    }

    /**
     * Showing the bar places the container ABOVE it instead of aligning it to the parent bottom;
     * hiding aligns the container to the bottom and sets the bar GONE, so content takes the freed
     * space. The container's parent must be a RelativeLayout for the cast.
     */
    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ab_bottom_navigation_bar);
            fragmentContainer.setLayoutParams(layoutParams);
            ViewUtils.setVisible(bottomNavigation);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragmentContainer.setLayoutParams(layoutParams);
            ViewUtils.setGone(bottomNavigation);
        }
    }

    @Override
    public void openProductScreen(Long productId) {
        // Null or 0 does nothing. For id 42, homeTabSelected becomes true, selecting action_main
        // opens the main screen, the main container resets to screen_main and screen_product opens
        // with 42.
        if (productId != null && productId != 0) {
            homeTabSelected = true;
            bottomNavigation.setSelectedItemId(R.id.action_main);
            mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
            mainFragment.getRouter().openScreenWithData("screen_product", productId);
        }
    }

    @Override
    public void updateCouponInfo(CouponInfo couponInfo) {
        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.action_menu);

        // Visible only for a non-null coupon with a non-empty code that is active. The drawer item
        // and the menu tab badge always change together, and no number is set on that badge, so it
        // shows as a dot.
        boolean shouldShow = (couponInfo != null
                && !TextUtils.isEmpty(couponInfo.getCode())
                && couponInfo.isActive());

        if (shouldShow) {
            couponMenuItem.setVisible(true);
            badge.setVisible(true);
        } else {
            couponMenuItem.setVisible(false);
            badge.setVisible(false);
        }
    }

    @Override
    public void updateContacts(SettingsInfo settingsInfo) {
        // The block shows if either number has text, and each row then shows or hides on its own.
        // Example: with the phone set and the short phone blank, the block is visible with only
        // the phone row.
        if (settingsInfo != null && (StringUtils.hasText(settingsInfo.getPhone()) || StringUtils.hasText(settingsInfo.getShortPhone()))) {
            ViewUtils.setVisible(phoneBlock);
            setOptionalText(shortPhoneView, settingsInfo.getShortPhone());
            setOptionalText(phoneView, settingsInfo.getPhone());
        } else {
            ViewUtils.setGone(phoneBlock);
        }
    }

    @Override
    public void restartApp() {
        // Starts GlobalActivity without extras and finishes this activity.
        startActivity(new Intent(this, GlobalActivity.class));
        finish();
    }

    public void openAuthScreen() {
        Intent intent = new Intent(this, GlobalActivity.class);
        // The three extras are read by GlobalActivity; this activity finishes right after starting
        // it.
        intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
        intent.putExtra("NEED_AUTH", true);
        intent.putExtra("NEED_PLAY_ANIMATION", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press first. After that, the fragment in ab_container may
        // consume it through BackHandler, and only an unconsumed press reaches
        // presenter.closeScreen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.ab_container);
            boolean consumed = fragment instanceof BackHandler && ((BackHandler) fragment).handleBack();
            if (!consumed) {
                presenter.closeScreen();
            }
        }
    }

    /**
     * EventBus handlers run on the main thread and only while registered, between onStart and
     * onStop; events posted while the activity is stopped are not delivered here.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChanged(CityChangedEvent event) {
        // The city label is refreshed before the basket sync is requested for the new city.
        updateCityText();
        presenter.syncBasketForCity();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent event) {
        presenter.refreshCounter();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileInfoUpdated(ProfileInfoUpdatedEvent event) {
        updateProfileHeader();
        updateCityText();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBottomMenuEvent(ProgressEvent event) {
        // The stored value also gates the keyboard-driven changes in updateBottomBarVisibility.
        bottomMenuVisible = event.visible;
        setBottomBarVisible(bottomMenuVisible);
    }

    @Override
    protected void onPause() {
        // Commands stop arriving while paused. Registration happens again in onResumeFragments.
        eventListenerRegistry.removeNavigator();
        if (resumeDisposable != null) {
            // Disposing here pairs with the new subscription made in each onResume, so only one is
            // open at a time.
            resumeDisposable.dispose();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeDisposable = PendingEventSignal
                .Companion
                .getInstance()
                .getEvents()
                .subscribe(this::onRateTriggered);
    }

    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        dismissExitToast();
        super.onStop();
    }

    @ProvidePresenter
    public NavigationPresenter createPresenter() {
        // The presenter comes from the repository and receives the injected router, which must
        // already be set when Moxy calls this.
        NavigationPresenter presenter = AprilApp.getInstance().getRepository().getNavigationPresenter();
        presenter.setRouter(router);
        return presenter;
    }

    @Override
    public void setCountNotification(int count) {
        // Updates the same drawer badge and holder as onUnreadCountChanged.
        updateBadge(R.id.notification, getNotificationBadgeView(), count);
        StaticBadgeHolder.setCount(count);
    }

    TextView getFavoritesBadgeView() {
        if (favoritesBadgeView == null) {
            favoritesBadgeView = new TextView(this);
        }
        return favoritesBadgeView;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered after super.onResumeFragments, when the FragmentManager has resumed its
        // fragments, so the commitNow calls in commandListener run against a resumed manager.
        eventListenerRegistry.setNavigator(commandListener);
    }

    TextView getNotificationBadgeView() {
        if (notificationBadgeView == null) {
            notificationBadgeView = new TextView(this);
        }
        return notificationBadgeView;
    }

    @Override
    public void openCatalogScreen(FilterAttributeType filterAttributeType) {
        // Same homeTabSelected-first sequence as openProductScreen, opening the catalog filtered
        // by the given attribute type.
        homeTabSelected = true;
        bottomNavigation.setSelectedItemId(R.id.action_main);
        mainFragment.getRouter().replaceToScreen(MAIN_SCREEN);
        mainFragment.getRouter().openScreenWithData("screen_catalog", new CatalogScreenSettings(filterAttributeType));
    }

    /**
     * EventBus picks the handler by parameter type, so this overload runs only for
     * SessionExpiredEvent. QR codes are cleared and the user is logged out before the auth screen
     * is pushed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(SessionExpiredEvent event) {
        sessionManager.clearQRCodes();
        UserPrefs.getInstance().logout();
        router.openScreen("screen_auth");
    }

    private void onShortPhoneClick(View v) {
        dialShortPhone();
    }

    private void onPhoneClick(View v) {
        dialPhone();
    }

    private void onSignInClick(View v) {
        openAuthScreen();
    }

    /**
     * The badge view is removed from any previous parent before addView, since a view can have
     * only one parent. Counts above 99 show max_number_badge_item_menu, 1 to 99 show the number,
     * and 0 or less removes the view. Example: 7 shows 7, while 150 shows the max text. The item's
     * action view must be a LinearLayout.
     */
    private void updateBadge(@IdRes int menuItemId, TextView itemBadge, int count) {
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(menuItemId);
            LinearLayout linearLayout = (LinearLayout) item.getActionView();
            itemBadge.setBackground(ContextCompat.getDrawable(this, R.drawable.sticker_circle_background));
            itemBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemBadge.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            itemBadge.setGravity(Gravity.CENTER);
            int size = ViewUtils.dpToPx(24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.gravity = Gravity.CENTER_VERTICAL;
            itemBadge.setLayoutParams(lp);

            if (itemBadge.getParent() != null) {
                ((ViewGroup) itemBadge.getParent()).removeView(itemBadge);
            }
            linearLayout.addView(itemBadge);
            if (count > 99) {
                itemBadge.setText(getString(R.string.max_number_badge_item_menu));
            } else if (count > 0) {
                itemBadge.setText(String.valueOf(count));
            } else {
                if (itemBadge.getParent() != null) {
                    ((ViewGroup) itemBadge.getParent()).removeView(itemBadge);
                }
            }
        }
    }

    /**
     * The color span covers the whole title; the item's title must be non-null.
     */
    private void tintMenuItemTitle(MenuItem item, int colorRes) {
        SpannableString title = new SpannableString(item.getTitle().toString());
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, colorRes)), 0, title.length(), 0);
        item.setTitle(title);
    }

    /**
     * The emitted value is ignored; every emission shows a new rate request dialog.
     */
    private void onRateTriggered(Integer productId) throws Exception {
        showRateRequest();
    }

    /**
     * The failure dialog's OK button loops back to the invalid API dialog, so the store can be
     * tried again.
     */
    private void retryStoreUpdate(UpdateCommand command) {
        showInvalidApiDialog(command);
    }

    private static void dismissSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
    }

    /**
     * Success needs no action; on failure a compact snackbar on the fragment container names the
     * default store.
     */
    private void requestAppRating() {
        StoreLinkAction.Companion.getInstance().openLink(MainActivity.this, new StoreCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
                SnackbarUtilsKt.showCompactSnackbar(fragmentContainer,
                        getString(R.string.open_store_for_rate_failed, StoreLinkResolver.Companion.getDefaultStoreName()),
                        0);
            }
        });
    }

    /**
     * The sheet is closed before the link goes through the router, as openVkChat also does.
     */
    private void openTelegramBot(BottomSheetDialog supportSheet, View view) {
        supportSheet.dismiss();
        router.openUrl("https://t.me/example_support_bot");
    }

    private void showUpdateDialog(UpdateCommand command) {
        // The store link is resolved from the command; if it cannot be opened, StoreUpdateCallback
        // calls showStoreUpdateFailed with the same command.
        String url = StoreLinkResolver.Companion.resolveLink(command);
        BrowserLauncher.openUrl(this, url, new StoreUpdateCallback(this, command));
    }

    /**
     * Package-private so StoreUpdateCallback can reach it.
     */
    final void showStoreUpdateFailed(UpdateCommand command) {
        DialogHelper.showSingleButtonDialog(
                this,
                getString(R.string.error),
                getString(R.string.open_store_for_update_failed, StoreLinkResolver.Companion.getDefaultStoreName()),
                getString(R.string.ok),
                () -> retryStoreUpdate(command));
    }

    private void handleNotificationData(NotificationData notificationData) {
        if (notificationData != null) {
            // When the push has an id, it is removed before its target is opened; null data does
            // nothing.
            if (notificationData.getPushNotificationId() != null) {
                presenter.removeNotification(notificationData.getPushNotificationId());
            }
            presenter.openNotificationTarget(notificationData);
        }
    }

    private void selectBottomTab(int tabId) {
        // Reselecting the current tab is skipped because setSelectedItemId would rerun
        // onBottomNavItemSelected and its presenter call.
        int currentTabId = bottomNavigation.getSelectedItemId();
        if (currentTabId == tabId) return;
        bottomNavigation.setSelectedItemId(tabId);
    }

    public void updateCityText() {
        // Called from onCreate and from the city and profile events.
        profileCityView.setText(UserPrefs.getInstance().getCityFullName());
    }

    @Override
    public Router getRouter() {
        return router;
    }

    @Override
    public void showReplaceAppBottomSheet(ReplaceApp replaceApp) {
        ReplaceAppDialog replaceAppDialog = new ReplaceAppDialog(replaceApp);
        replaceAppDialog.show(getSupportFragmentManager(), "ReplaceAppBottomSheet");
    }

    @Override
    public void navigateToBuyPeriod() {
        router.openScreen("screen_options_loyalty_program");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketChangedEvent(BasketChangedEvent event) {
        // Each basket change asks the presenter to reload the basket.
        presenter.loadBasket();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainScreenOpenEvent(MainScreenOpenEvent event) {
        // screen_main on the activity router matches the ForwardCommand case that selects the main
        // tab and resets the main container.
        router.openScreen(MAIN_SCREEN);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedBottomMenuHideEvent(BottomMenuHideEvent event) {
        bottomMenuHidden = event.hidden;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPushId(NewPushIdEvent event) {
        presenter.registerDevice();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemovePushId(RemovePushIdEvent event) {
        presenter.refreshToken();
    }

    private void showRateRequest() {
        RateRequestDialog dialog = new RateRequestDialog();
        dialog.show(getSupportFragmentManager(), "rate_request");
    }

    private void showSupportSheet() {
        // Each control is looked up with a null check; both chat buttons get the same font and
        // close the sheet before opening their chat.
        BottomSheetDialog supportSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        supportSheet.setContentView(R.layout.dialog_support);

        ImageButton closeButton = supportSheet.findViewById(R.id.close_dialog);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismissSheet(supportSheet, v));
        }

        AprilTransparentButton vkButton = supportSheet.findViewById(R.id.vk_button);
        if (vkButton != null) {
            vkButton.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_medium), Typeface.NORMAL);

            vkButton.setOnClickListener(v -> openVkChat(supportSheet, v));
        }

        AprilTransparentButton tgButton = supportSheet.findViewById(R.id.tg_button);
        if (tgButton != null) {
            tgButton.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_medium), Typeface.NORMAL);

            tgButton.setOnClickListener(v -> openTelegramBot(supportSheet, v));
        }

        supportSheet.show();
    }

    private void openVkChat(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
        router.openUrl("https://vk.com/im?sel=-100000000");
    }

    /**
     * Starts the update loop: the Update button opens the store through showUpdateDialog, a
     * failure shows showStoreUpdateFailed, and that dialog's OK returns here through
     * retryStoreUpdate.
     */
    private void showInvalidApiDialog(UpdateCommand command) {
        DialogHelper.showSingleButtonDialog(
                this,
                getString(R.string.error),
                getString(R.string.invalid_api),
                getString(R.string.update),
                () -> showUpdateDialog(command));
    }

    private void uncheckAllDrawerItems() {
        // Menu.size and getItem cover only top-level items, so items inside submenus keep their
        // checked state.
        int size = navigationView.getMenu().size();
        for (int i = 0; i < size; i++) {
            navigationView.getMenu().getItem(i).setChecked(false);
        }
    }

    private void setBottomNavTextColor(boolean b) {
        // true applies the single bottom_menu_inactive_color to every item, including the selected
        // one; false applies the stateful bottom_navigation_text_color list.
        ColorStateList textColors = ContextCompat.getColorStateList(this, R.color.bottom_navigation_text_color);
        ColorStateList inactiveTextColors = ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.bottom_menu_inactive_color));
        if (b) {
            bottomNavigation.setItemTextColor(inactiveTextColors);
        } else {
            bottomNavigation.setItemTextColor(textColors);
        }
    }

    private void setHomeTabState(boolean showHome) {
        // Keeps the main tab's icon, title and homeTabSelected in step: the home icon and title
        // for true, the card icon and card title for false.
        MenuItem item = bottomNavigation.getMenu().findItem(R.id.action_main);
        if (showHome) {
            item.setIcon(R.drawable.ic_navbar_main_home);
            item.setTitle(R.string.menu_tab_home_title);
        } else {
            item.setIcon(R.drawable.ic_navbar_main_card);
            item.setTitle(R.string.card_tab_title);
        }
        homeTabSelected = showHome;
    }

    private void setOptionalText(TextView view, String text) {
        // A null view is skipped; blank text hides the view instead of showing an empty row.
        if (view != null) {
            if (StringUtils.hasText(text)) {
                ViewUtils.setVisible(view);
                view.setText(text);
            } else {
                ViewUtils.setGone(view);
            }
        }
    }
}
