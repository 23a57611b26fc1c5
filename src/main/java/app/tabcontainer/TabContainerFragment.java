/*
 * Hosts one tab's nested navigation. A tab name, stored in the fragment arguments, selects that
 * tab's Cicerone instance from the injected RouterStore. A cached FragmentNavigator subclass turns
 * the router's commands into child fragments inside the ftc_container FrameLayout. That navigator
 * is set on the holder in onResume and removed in onPause, so commands reach it only while the
 * fragment is resumed. Besides building screens, some commands show snackbars or dialogs, and an
 * update command starts a dialog, store-launch and UpdateRetryCallback loop. Back presses go to
 * the visible child first and then to the host activity's router.
 */
package app.tabcontainer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;

import app.navigation.BackHandler;
import app.navigation.CatalogCommand;
import app.navigation.DefaultDialogCommand;
import app.navigation.DialogWithButtonCommand;
import app.navigation.FragmentNavigator;
import app.navigation.ListenerCommand;
import app.navigation.MainCommand;
import app.navigation.Router;
import app.navigation.RouterProvider;
import app.navigation.RouterStore;
import app.navigation.UpdateCommand;
import app.navigation.UrlCommand;

import app.navigation2.ProductionMethodOptions;
import app.navigation2.ReplaceCommand;
import app.navigation2.BackToCommand;

import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.Cicerone;

import app.store.StoreLinkResolver;

import app.util.ActivityUtils;
import app.util.BrowserLauncher;
import app.util.DialogHelper;

import app.webview.WebViewFragment;

import app.feed.MainFragment;

import app.basket3.BasketFragment;

import app.cards.BankCardsFragment;

import app.search.SearchParams;

import checkout2.CheckoutData;

import app.purchasehistory2.PurchaseHistoryFragment;

import app.calleTec.CalleTecFragment;

import app.giftfaq.GiftFaqFragment;

import app.orderpayment.PurchaseFragment;

import app.payperiod.PayPeriodFragment;

import notification.NotificationFragment;

import pharmacies.PharmaciesFragment;

import app.partner.PartnerActionFragment;

import app.practice.PracticeExampleFragment;

import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionPeriod;

import app.zaltalio.ZaltaLioFragment;

import app.subscribe.edit.SubscribeEditFragment;

import app.ui.legalinfo.LegalInfoFragment;

import app.faq2.FaqFragment;

import app.dto.GiftInfo;

import favorites.FavoritesFragment;

import app.catalog.CatalogScreenSettings;

import app.filter.FilterAttributeArgs;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment;
import com.renrevia.sklad.data.entity.CategoryInfo;
import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.FaqDto;
import com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order.DeliveryConfirmOrderFragment;
import com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment;
import com.renrevia.sklad.ui.basket.order.replacement.ReplacementFragment;
import com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment;
import com.renrevia.sklad.ui.basket.seller_details.SellerDetailsFragment;
import com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessFragment;
import com.renrevia.sklad.ui.basket.success_pay_period.PayPeriodSuccessFragment;
import com.renrevia.sklad.ui.catalog.category.CategoriesFragment;
import com.renrevia.sklad.ui.catalog.filter.FiltersFragment;
import com.renrevia.sklad.ui.catalog.filter_attribute_value.FilterValuesFragment;
import com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment;
import com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragment;
import com.renrevia.sklad.ui.coupon.CouponDetailsFragment;
import com.renrevia.sklad.ui.discount.DiscountFragment;
import com.renrevia.sklad.ui.discount.category.CategoryDiscountFragment;
import com.renrevia.sklad.ui.info.delivery_info.DeliveryInfoFragment;
import com.renrevia.sklad.ui.info.distance_sale.DistanceSaleFragment;
import com.renrevia.sklad.ui.info.feedback.FeedbackFragment;
import com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramFragment;
import com.renrevia.sklad.ui.info.qa.QAFragment;
import com.renrevia.sklad.ui.info.seller_info.SellerInformationFragment;
import com.renrevia.sklad.ui.loyal.card.LoyalCardFragment;
import com.renrevia.sklad.ui.main.offers.OffersFragment;
import com.renrevia.sklad.ui.main.scanner.ProductScannerFragment;
import com.renrevia.sklad.ui.main.search_product.SearchProductsFragment;
import com.renrevia.sklad.ui.product.create_review_product.CreateProductReviewFragment;
import com.renrevia.sklad.ui.product.product.ProductDescriptionFragment;
import com.renrevia.sklad.ui.product.product.ProductFragment;
import com.renrevia.sklad.ui.product.product.ProductRatingsFragment;
import com.renrevia.sklad.ui.profile.profile_edit.ProfileEditFragment;
import com.google.android.material.snackbar.Snackbar;

import screens.GiftResultType;
import screens.GiftScreen;
import screens.PermissionScreen;
import screens.ProductDetailScreen;
import screens.ScreenSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves its own tab router through RouterProvider and takes back presses through BackHandler.
 * Several paths cast the host activity to RouterProvider without a check, so the host must
 * implement it.
 */
public class TabContainerFragment extends Fragment implements RouterProvider, BackHandler {
  /**
   * Holds a Cicerone instance per tab name. It is assigned through TabContainerInjector when
   * onCreate injects, and it is queried with the tab name on every navigation call.
   */
  RouterStore presenterStore;
  /**
   * Used only when a DefaultDialogCommand arrives, to clear stored offline QR codes before logout.
   */
  OfflineQRCodeRepository sessionManager;

  /**
   * Assigned in onViewCreated. It is the anchor view for every snackbar the navigator shows, so
   * snackbar commands need the view to exist.
   */
  private FrameLayout containerLayout;

  /**
   * Built lazily in getEventHandler and kept, so onResume sets and onPause removes one and the
   * same instance.
   */
  private Navigator eventHandler;
  /**
   * Tracks only the most recent snackbar. Each new one overwrites the reference, so
   * dismissSnackbar can hide only that one.
   */
  private Snackbar snackbar;

  /**
   * The tab name is stored under "tcf_extra_name" and read back by getTabName. It selects the
   * Cicerone in RouterStore and is the screen passed to openIfNoScreens and replaceToScreen.
   */
  public static TabContainerFragment newInstance(String tabName) {
    TabContainerFragment tab = new TabContainerFragment();

    Bundle args = new Bundle();
    args.putString("tcf_extra_name", tabName);
    tab.setArguments(args);

    return tab;
  }

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.fragment_tab_container, container, false);
  }

  /**
   * Dependencies are injected before super.onCreate runs, so presenterStore and sessionManager are
   * already set for anything that call triggers.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    AprilApp.getInstance().getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  /**
   * Registers the single lazily created navigator with this tab's holder. It pairs with
   * removeNavigator in onPause.
   */
  @Override public void onResume() {
    super.onResume();
    getPresenterStore().getNavigatorHolder().setNavigator(getEventHandler());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    containerLayout = (FrameLayout) view.findViewById(R.id.ftc_container);
    // The container is looked up before the initial screen is requested, so a snackbar raised by
    // that first command has its anchor.
    loadInitialScreen();
  }

  /**
   * Acts only when the passed fragment is this fragment itself; for any other child it does
   * nothing. Even then, openScreen does nothing while the child back stack is empty.
   */
  public void onChildFragmentAttached(Fragment childFragment) {
    String tabName = getTabName();
    if (this == childFragment) {
      openScreen(tabName);
    }
  }

  /**
   * The navigator is removed before super.onPause runs, so commands are no longer dispatched to it from
   * that point on.
   */
  @Override public void onPause() {
    getPresenterStore().getNavigatorHolder().removeNavigator();
    super.onPause();
  }

  /**
   * Always returns true, so the caller never falls back to its own default handling. The visible
   * child gets the first chance. If the child is not a BackHandler or declines, the activity's
   * router goes back, so an unhandled back leaves the tab level. With no activity attached,
   * nothing moves but true is still returned.
   */
  @Override public boolean handleBack() {
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.ftc_container);
    if (fragment instanceof BackHandler && ((BackHandler) fragment).handleBack()) {
      return true;
    } else {
      Router router = null;
      if (getActivity() != null) {
        router = ((RouterProvider) getActivity()).getRouter();
        router.goBack();
      }
      return true;
    }
  }

  private void loadInitialScreen() {
    // Skipped when a child already fills the container, so a recreated view with restored children
    // does not open the root again. Also skipped when the tab name is null or empty.
    if (getChildFragmentManager().findFragmentById(R.id.ftc_container) == null && !TextUtils.isEmpty(getTabName())) {
      getPresenterStore().getRouter().openIfNoScreens(getTabName(), 0);
    }
  }

  /**
   * Replacement runs only when getChildFragmentManager().getBackStackEntryCount() is positive; otherwise nothing happens. reloadCurrentTab
   * relies on the same guard.
   */
  private void openScreen(String tabName) {
    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
      getPresenterStore().getRouter().replaceToScreen(tabName);
    }
  }

  /**
   * @return Navigator that renders given events.
   */
  public Navigator getEventHandler() {
    // Created once and cached. The same instance is added in onResume and removed in onPause.
    if (eventHandler == null) {
      // Bound to the child fragment manager and ftc_container, so every screen this tab opens
      // lives inside the tab and not in the activity's own container.
      eventHandler = new FragmentNavigator(getChildFragmentManager(), R.id.ftc_container) {

        // The base dispatch runs first, and the command's type then picks at most one extra UI
        // effect. The checks form an if/else chain, so a command matching several of these types
        // triggers only the first matching branch.
        @Override protected void dispatch(Command command) {
          super.dispatch(command);
          if (command instanceof DialogWithButtonCommand) {
            DialogWithButtonCommand dialogCommand = (DialogWithButtonCommand) command;
            // LENGTH_INDEFINITE keeps the snackbar visible until its action is tapped or a later
            // back, backTo, replace, new screen or fragment creation calls dismissSnackbar.
            snackbar = Snackbar.make(containerLayout, dialogCommand.getPrimaryText(), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(dialogCommand.getSecondaryText(), dialogCommand.getListener());
            snackbar.show();
          } else if (command instanceof ListenerCommand) {
            // Shows the no-connection message, and the command's own listener runs when the user
            // taps the repeat action.
            snackbar = Snackbar.make(containerLayout, getString(R.string.no_connection), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.repeat_connection), ((ListenerCommand) command).getListener());
            snackbar.show();
          } else if (command instanceof DefaultDialogCommand) {
            // QR codes are cleared and the user is logged out before the dialog appears, so the
            // local session is gone whatever the user picks. The dialog callback then opens
            // "screen_auth" on the activity router.
            sessionManager.clearQRCodes();
            UserPrefs.getInstance().logout();
            DialogHelper.showSessionExpiredDialog(
                getContext(),
                ((DefaultDialogCommand) command).getIndex(),
                this::openAuthScreen
            );
          } else if (command instanceof UpdateCommand) {
            showInvalidApiError(((UpdateCommand) command));
          } else if (command instanceof UrlCommand) {
            BrowserLauncher.openLink(getActivity(), ((UrlCommand) command).getUrl());
          } else if (command instanceof MainCommand) {
            // Warning dialogs for MainCommand and CatalogCommand have only a close button and a
            // null callback.
            DialogHelper.showSingleButtonDialog(
                getActivity(),
                getString(R.string.warning),
                getString(R.string.warning_limit_exceeded),
                getString(R.string.close),
                null
            );
          } else if (command instanceof CatalogCommand) {
            DialogHelper.showSingleButtonDialog(
                getActivity(),
                getString(R.string.warning),
                getString(R.string.warning_excluded_product),
                getString(R.string.close),
                null
            );
          }
        }

        // After the stack moves, any open snackbar and the soft keyboard are cleared, since they
        // belonged to the screen being left.
        @Override protected void back() {
          super.back();
          dismissSnackbar();
          ActivityUtils.hideKeyboard(getActivity());
        }

        @Override protected void backTo(BackToCommand key) {
          super.backTo(key);
          dismissSnackbar();
          ActivityUtils.hideKeyboard(getActivity());
        }

        // Skips the base implementation and ignores screenKey. It asks this tab's router to open
        // the tab name.
        @Override protected void showNewScreen(String screenKey) {
          dismissSnackbar();
          TabContainerFragment.this.getRouter().openScreen(getTabName());
        }

        // Each screen key maps to a fresh fragment. Most cases read data only after an instanceof
        // check, so a payload of the wrong type usually becomes null, false or an empty Bundle.
        // Any open snackbar and the keyboard are cleared first. An unknown key throws a
        // RuntimeException whose message is the localized error text, a space and the key.
        @Override protected Fragment createFragment(String screenKey, Object data) {
          dismissSnackbar();
          ActivityUtils.hideKeyboard(getActivity());
          switch (screenKey) {
            case "screen_main":
              return MainFragment.Companion.newInstance();
            case "screen_discount":
              return DiscountFragment.newInstance();
            case "screen_seller_detail":
              return SellerDetailsFragment.newInstance(data instanceof PharmacyInfo ? ((PharmacyInfo) data) : null);
            case "screen_category_discount":
              return CategoryDiscountFragment.newInstance(data instanceof GroupProduct ? ((GroupProduct) data) : null);
            case "screen_basket":
              // Boolean payloads are unboxed, e.g. Boolean.TRUE gives true. Any non-Boolean
              // payload, null included, gives false; the same pattern recurs in later cases.
              return BasketFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_search":
              return SearchProductsFragment.newInstance(data instanceof SearchParams ? ((SearchParams) data) : null);
            case "screen_categories":
              return CategoriesFragment.newInstance();
            case "screen_filters":
              return FiltersFragment.newInstance(data instanceof CatalogScreenSettings ? (CatalogScreenSettings) data : null);
            case "screen_filter_values":
              return FilterValuesFragment.newInstance(data instanceof FilterAttributeArgs ? (FilterAttributeArgs) data : null);
            case "screen_partner_action":
              // Only a Long opens the partner action screen. Any other payload continues into
              // "screen_product", which then builds a product fragment without a productId.
              if (data instanceof Long) {
                return PartnerActionFragment.Companion.newInstance((Long) data);
              }
              // falls through to the product screen
            case "screen_product": {
              Fragment fragment = ProductFragment.newInstance();
              Bundle arguments = new Bundle();
              // The arguments Bundle is always set, so the product fragment gets an empty Bundle
              // when the payload is not a Long.
              if (data instanceof Long) {
                arguments.putLong("productId", (Long) data);
              }
              fragment.setArguments(arguments);
              return fragment;
            }
            case "screen_product_short": {
              Fragment fragment = ProductFragment.newInstance();
              Bundle arguments = new Bundle();
              // Same fragment with isShortView set. The payload is cast without a check, so
              // callers pass a non-null Long, as they also do for "screen_product_from_basket".
              arguments.putBoolean("isShortView", true);
              arguments.putLong("productId", (Long) data);
              fragment.setArguments(arguments);
              return fragment;
            }
            case "screen_product_from_basket": {
              Fragment fragment = ProductFragment.newInstance();
              Bundle arguments = new Bundle();
              arguments.putLong("productId", (Long) data);
              fragment.setArguments(arguments);
              return fragment;
            }
            case "screen_product_desc": {
              Fragment fragment = ProductDescriptionFragment.newInstance();
              Bundle bundle = new Bundle();
              if (data instanceof String) {
                bundle.putString("data", (String) data);
              }
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_change_profile":
              return ProfileEditFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_create_order_replacement":
              return ReplacementFragment.Companion.newInstance();
            case "screen_bank_cards":
              return BankCardsFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_notification":
              return NotificationFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_delivery_confirm_order":
              return DeliveryConfirmOrderFragment.newInstance(data instanceof CheckoutData ? (CheckoutData) data : null);
            case "screen_product_ratings": {
              Fragment fragment = ProductRatingsFragment.newInstance();
              Bundle bundle = new Bundle();
              if (data instanceof ProductFullInfo) {
                bundle.putSerializable("data", ((ProductFullInfo) data));
              }
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_product_create_review": {
              Fragment fragment = CreateProductReviewFragment.newInstance();
              Bundle bundle = new Bundle();
              if (data instanceof ProductFullInfo) {
                bundle.putSerializable("data", ((ProductFullInfo) data));
              }
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_order_success":
              return OrderSuccessFragment.newInstance(data instanceof CreateOrderWrapper ? (CreateOrderWrapper) data : null);
            case "screen_pay_period_success":
              return PayPeriodSuccessFragment.newInstance();
            case "screen_favorite":
              return FavoritesFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_select_production_method": {
              // ProductionMethodOptions is checked before ProductInfo. Any other payload yields
              // newInstanceWithOptions(null).
              if (data instanceof ProductionMethodOptions) {
                return CreateOrderStepOneFragment.newInstanceWithOptions((ProductionMethodOptions) data);
              } else if (data instanceof ProductInfo) {
                return CreateOrderStepOneFragment.newInstance(((ProductInfo) data));
              }
              return CreateOrderStepOneFragment.newInstanceWithOptions(null);
            }
            case "screen_create_order_step_2": {
              Fragment fragment = CreateOrderStepTwoFragment.newInstance();
              Bundle bundle = new Bundle();
              // The payload is cast to PreOrderInfo unchecked, so this key expects a PreOrderInfo
              // or null.
              bundle.putSerializable("data", ((PreOrderInfo) data));
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_offer":
              return OffersFragment.newInstance(data instanceof BaseOffer ? (BaseOffer) data : null);
            case "screen_catalog": {
              return ListProductByCategoryFragment.newInstance(data instanceof CatalogScreenSettings ? ((CatalogScreenSettings) data) : null);
            }
            case "screen_options_loyalty_program":
              // A SubscriptionPeriod is checked before a GiftInfo. With neither, the plain
              // instance is returned.
              if (data instanceof SubscriptionPeriod) {
                return SubscriptionFragment.newInstanceWithPeriod(((SubscriptionPeriod) data));
              } else if (data instanceof GiftInfo) {
                return SubscriptionFragment.newInstanceWithGift((GiftInfo) data);
              }
              return SubscriptionFragment.newInstance();
            case "screen_pharmacies": {
              Fragment fragment = PharmaciesFragment.newInstance();
              Bundle bundle = new Bundle();
              // Under "data", the Bundle gets a serialized City, a one-element list built from a
              // single PharmacyInfo, or a copy of the product's availabilities. A product with
              // null availabilities, or any other payload, leaves the Bundle empty.
              if (data instanceof City) {
                bundle.putSerializable("data", ((City) data));
              } else if (data instanceof PharmacyInfo
                  ) {
                ArrayList<PharmacyInfo> list = new ArrayList<>();
                list.add((PharmacyInfo) data);
                bundle.putParcelableArrayList("data", list);
              } else if (data instanceof ProductFullInfo) {
                if (((ProductFullInfo) data).getAvailabilities() != null) {
                  bundle.putParcelableArrayList("data", new ArrayList<>(((ProductFullInfo) data).getAvailabilities()));
                }
              }
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_pay_period":
              return PayPeriodFragment.newInstance();
            case "screen_purchase_history":
              return PurchaseHistoryFragment.Companion.newInstance(data instanceof Long ? (Long) data : null);
            case "screen_gift_faq":
              // Raw List casts. The element type is whatever the caller sent, and no instanceof
              // check is made.
              return GiftFaqFragment.Companion.newInstance(((List) data));
            case "screen_gift_history":
              return CalleTecFragment.Companion.newInstance((List) data);
            // the next cases fall through to the practice example screen when the data does not match
            case "city_picker":
              // Fall-through runs the later cases' checks in order, so the first type that matches
              // wins. For example, "city_picker" with a String payload returns the
              // gift-subscription-success screen, and with a Long it returns ProductDetailScreen.
              // A payload matching none of the checks reaches the practice example.
              if (data instanceof ScreenSource) {
                return new PermissionScreen((ScreenSource) data, true).createFragment();
              }
            case "screen_gift_subscription_success":
              if (data instanceof String) {
                return new GiftScreen(GiftResultType.GIFT_SUBSCRIPTION_SUCCESS, (String) data).createFragment();
              }
            case "screen_gift_period_success":
              if (data instanceof String) {
                return new GiftScreen(GiftResultType.GIFT_PERIOD_SUCCESS, (String) data).createFragment();
              }
            case "screen_all_promo_set":
              if (data instanceof Long) {
                return new ProductDetailScreen((Long) data).createFragment();
              }
            case "screen_practice_example":
              return PracticeExampleFragment.Companion.newInstance();
            case "screen_vacancy":
              // Each "_from_main" key loads the same page as its plain counterpart and differs
              // only in the key passed as the second argument.
              return WebViewFragment.newInstance("https://shop.example/vacancies?webview=true", "screen_vacancy");
            case "screen_landlord":
              return WebViewFragment.newInstance("https://shop.example/landlords?webview=true", "screen_landlord");
            case "screen_vacancy_from_main":
              return WebViewFragment.newInstance("https://shop.example/vacancies?webview=true", "screen_vacancy_from_main");
            case "screen_landlord_from_main":
              return WebViewFragment.newInstance("https://shop.example/landlords?webview=true", "screen_landlord_from_main");
            case "screen_purchase_info":
              // OrderInfo is checked before Long, and any other payload ends on the scanner
              // screen.
              if (data instanceof OrderInfo) {
                return PurchaseFragment.Companion.newInstanceWithOrder((OrderInfo) data);
              } else if (data instanceof Long) {
                return PurchaseFragment.Companion.newInstance((Long) data);
              }
              // falls through to the scanner screen
            case "screen_scan_product":
              return ProductScannerFragment.newInstance();
            case "screen_loyalty_program":
              return LoyaltyProgramFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "screen_loyalty_program_more":
              return InfoLoyaltyProgramMoreFragment.newInstance();
            case "screen_loyalty_gift":
              // A String payload sets only the transaction id and a Boolean sets only the flag.
              // For example, Boolean.TRUE gives create(null, true) and "abc" gives create("abc",
              // false).
              boolean isFromNotification = false;
              String transactionId = null;
              if (data instanceof String) {
                transactionId = (String) data;
              }
              if (data instanceof Boolean) {
                isFromNotification = (Boolean) data;
              }
              return ZaltaLioFragment.Companion.create(transactionId, isFromNotification);
            case "screen_qa":
              return QAFragment.newInstance();
            case "screen_feedback":
              // Both feedback keys build the same fragment and differ only in the key passed as
              // the second argument.
              return FeedbackFragment.newInstance(data instanceof Boolean ? ((boolean) data) : false, "screen_feedback");
            case "screen_feedback_from_loyalty_card":
              return FeedbackFragment.newInstance(data instanceof Boolean ? ((boolean) data) : false, "screen_feedback_from_loyalty_card");
            case "screen_legal_info_item":
              FaqDto faqItem = data instanceof FaqDto ? (FaqDto) data : null;
              return FaqFragment.Companion.newInstance(faqItem);
            case "screen_legal_info":
              return LegalInfoFragment.Companion.newInstance();
            case "screen_delivery_info":
              return DeliveryInfoFragment.newInstance();
            case "screen_seller_information":
              return SellerInformationFragment.newInstance((data instanceof Long ? (Long) data : null));
            case "screen_loyal_card":
              return LoyalCardFragment.newInstance();
            case "screen_select_delivery_address":
              // Builds the same fragment as "screen_delivery_confirm_order", from the same kind of
              // payload.
              return DeliveryConfirmOrderFragment.newInstance(data instanceof CheckoutData ? (CheckoutData) data : null);
            case "screen_show_coupon":
              return CouponDetailsFragment.newInstance();
            case "screen_sub_categories": {
              Fragment fragment = SubCategoryFragment.newInstance();
              Bundle bundle = new Bundle();
              if (data instanceof CategoryInfo) {
                bundle.putSerializable("data", ((CategoryInfo) data));
              }
              fragment.setArguments(bundle);
              return fragment;
            }
            case "screen_distance_sale":
              return DistanceSaleFragment.newInstance(data instanceof Boolean ? (boolean) data : false);
            case "SCREEN_SUBSCRIBE_EDIT":
              return SubscribeEditFragment.newInstance();
            default:
              throw new RuntimeException(getString(R.string.cant_find_fragment_name_error) + " " + screenKey);
          }
        }

        // Exit is delegated to the host's router rather than handled by this tab's own stack. The
        // snackbar is cleared even when getActivity() is null.
        @Override protected void exit() {
          if (getActivity() != null) {
            ((RouterProvider) getActivity()).getRouter().goBack();
          }
          dismissSnackbar();
        }

        // The base replace runs first, then any snackbar left from the replaced screen is hidden.
        @Override protected void replace(ReplaceCommand screen) {
          super.replace(screen);
          dismissSnackbar();
        }

        @Override protected void switchTab(String tabName) {
          // Does not change screens. It only shows the tab name in a long snackbar, and that
          // snackbar becomes the tracked one.
          snackbar = Snackbar.make(containerLayout, tabName, Snackbar.LENGTH_LONG);
          snackbar.show();
        }

        // The host returned by getActivity() must implement RouterProvider, since it is cast without a
        // check.
        private void openAuthScreen() {
          ((RouterProvider) getActivity()).getRouter().openScreen("screen_auth");
        }
      };
    }
    return eventHandler;
  }

  private Cicerone<Router> getPresenterStore() {
    // Looks the Cicerone up by tab name on every call, so presenterStore must be injected and the
    // arguments set first.
    return presenterStore.getRouter(getTabName());
  }

  private String getTabName() {
    // Relies on arguments being present, as they are when the fragment comes from newInstance.
    return getArguments().getString("tcf_extra_name");
  }

  private void dismissSnackbar() {
    // Null until the first snackbar is shown, so an early back or screen change skips the dismiss.
    if (snackbar != null) {
      snackbar.dismiss();
    }
  }

  /**
   * Entry point of the update loop. The update button opens the store, and a failure reaches
   * showStoreOpenError, whose OK button calls back here. The user therefore returns to this dialog
   * until the store opens.
   */
  private void showInvalidApiError(UpdateCommand command) {
    DialogHelper.showSingleButtonDialog(
        getActivity(),
        getString(R.string.error),
        getString(R.string.invalid_api),
        getString(R.string.update),
        () -> {
          startStoreUpdate(command);
        }
    );
  }

  private void startStoreUpdate(UpdateCommand updateCommand) {
    // StoreLinkResolver turns the command into a store link. The callback keeps this fragment and
    // the same command, so a failure can rebuild the identical dialog.
    BrowserLauncher.openUrl(getActivity(), StoreLinkResolver.Companion.resolveLink(updateCommand), new UpdateRetryCallback(this, updateCommand));
  }

  /**
   * Package-private so UpdateRetryCallback, in the same package, can call it on failure. The
   * message names the resolver's default store.
   */
  final void showStoreOpenError(UpdateCommand command) {
    DialogHelper.showSingleButtonDialog(
        getActivity(),
        getString(R.string.error),
        getString(R.string.open_store_for_update_failed,
            StoreLinkResolver.Companion.getDefaultStoreName()),
        getString(R.string.ok),
        () -> {
          retryInvalidApi(command);
        }
    );
  }

  /**
   * Closes the loop by showing the invalid-API dialog again for the same command.
   */
  private void retryInvalidApi(UpdateCommand updateCommand) {
    showInvalidApiError(updateCommand);
  }

  /**
   * Public way to replace the top of this tab's stack with its root screen. Through openScreen, it
   * does nothing while the back stack is empty.
   */
  public void reloadCurrentTab() {
    openScreen(getTabName());
  }

  @Override public Router getRouter() {
    return getPresenterStore().getRouter();
  }
}
