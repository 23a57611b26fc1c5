/*
 * Declares what the application graph exposes. It has accessors for shared objects (the BoxStore,
 * the ads and tracking managers, the component registry and several presenters), and inject
 * overloads that fill dependencies into activities, fragments and dialogs the framework creates.
 * Callers reach the live instance through AppInjector, and DaggerAppComponent implements every
 * method declared here.
 */
package di;

import com.renrevia.sklad.ui.discount.DiscountFragment;
import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;
import app.city.CityPickerFragment;
import app.di.inject.LoginEnterPhoneFragment;
import app.di.injector.LoginByInboundCallFragment;
import app.login.sms.LoginBySmsFragment;
import app.login2.LoginByCallFragment;
import app.permission.PermissionRequestFragment;
import app.splash.SplashFragment;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import io.objectbox.BoxStore;
import app.rx.adapters.ComponentRegistry;
import app.tabcontainer.TabContainerFragment;
import app.feed.MainFragment;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.loyal.card.LoyalCardFragment;
import simple.SimpleFragment;
import com.renrevia.sklad.ui.catalog.category.CategoriesFragment;

/**
 * The application's dependency graph.
 */
public interface AppComponent {

    /**
     * The shown implementation keeps the BoxStore behind a DoubleCheck provider, so every call
     * returns the same store.
     */
    BoxStore boxStore();

    AdsManager adsManager();

    TrackingManager trackingManager();

    /**
     * Overloads are picked by the static type of the argument, so a screen must be passed typed as
     * its own listed class to reach its own inject method.
     */
    void inject(GlobalActivity activity);

    void inject(SplashFragment fragment);

    void inject(PermissionRequestFragment fragment);

    void inject(CityPickerFragment fragment);

    void inject(app.gift.success.GiftPeriodSuccessFragment fragment);

    void inject(SimpleFragment fragment);

    void inject(LoginEnterPhoneFragment fragment);

    void inject(LoginBySmsFragment fragment);

    void inject(LoginByCallFragment fragment);

    void inject(LoginByInboundCallFragment fragment);

    /**
     * The shown implementation returns a new registry object on each call, and its getters build
     * presenters when they are asked.
     */
    ComponentRegistry componentRegistry();

    void inject(MainActivity activity);

    void inject(TabContainerFragment fragment);

    void inject(MainFragment fragment);

    void inject(CategoriesFragment fragment);
    void inject(LoyalCardFragment fragment);
    void inject(app.basket3.BasketFragment fragment);

    void inject(app.binding.ReplaceAppDialog dialog);

    void inject(app.binding2.PromoCodeDialog dialog);

    /**
     * Builds an app.auth.LoginPresenterBase from the ApiService each time it is called.
     */
    app.auth.LoginPresenterBase getRateRequestPresenter();
    void inject(DiscountFragment fragment);

    void inject(favorites.FavoritesFragment fragment);

    void inject(com.renrevia.sklad.ui.profile.profile_edit.ProfileEditFragment fragment);

    /**
     * This is the app.profile variant that ProfileEditFragment's binder casts to; the registry's
     * getProfileEditPresenter returns profile.ProfileEditPresenter instead.
     */
    app.profile.ProfileEditPresenter getProfileEditPresenter();

    // the period page of the subscription screen (PayPeriodFragment)
    app.payperiod.PayPeriodPresenter getPeriodPresenter();

    void inject(com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramFragment fragment);

    // the notifications screen (NotificationFragment)
    void inject(notification.NotificationFragment fragment);

    /**
     * The implementation forwards to the registry's getNotificationListPresenter.
     */
    ui.notification.NotificationPresenter notificationPresenter();

    // search and barcode scan screens
    void inject(com.renrevia.sklad.ui.main.search_product.SearchProductsFragment fragment);

    /**
     * app.search2.SearchPresenter is the type SearchProductsFragment's binder casts to; SearchView
     * gets search.SearchPresenter from the registry instead.
     */
    app.search2.SearchPresenter searchPresenter();

    banner.BannerPresenter bannerPresenter();

    // product card
    void inject(com.renrevia.sklad.ui.product.product.ProductFragment fragment);
    void inject(app.ui.adapters.PromoSetAllFragment fragment);

    void inject(com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragment fragment);

    void inject(com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment fragment);

    void inject(app.purchasehistory2.PurchaseHistoryFragment fragment);

    // checkout, step one
    void inject(com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment fragment);

    /**
     * Built afresh from new repositories on each call, while the basket sync manager inside it is
     * shared.
     */
    delivery.DeliveryPresenter getDeliveryPresenter();

    app.basket.BasketReplacementManager basketReplacementManager();

    // checkout, step two, the order's success and the seller's details
    order.view.BaseOrderPresenter createOrderSuccessPresenter();

    seller.SellerDetailsPresenter createSellerDetailsPresenter();

    void inject(com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessFragment fragment);

    /**
     * The implementation returns the pickup presenter under the payment.BasePresenter type;
     * PayActivity takes app.payment.PaymentPresenter from the registry instead.
     */
    payment.BasePresenter getPaymentPresenter();

    void inject(com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment fragment);

    // the questions screen (QAFragment)
    app.questions.QuestionsBasePresenter getQuestionsPresenter();
}
