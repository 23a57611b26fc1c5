/*
 * Builds the app's screen presenters: each factory method takes a presenter's dependencies and
 * returns a new implementation typed as that presenter's contract. The static provider classes in
 * this package call these methods and pass the result through checkNotNullFromProvides, so a
 * factory that returns null fails at injection time. Many factories are package-private, which
 * ties their callers to app.rx.adapters. The public provideX methods at the end either delegate to
 * a createX method, giving outside code access to it, or construct a presenter directly. The class
 * holds no fields, and every method returns a newly constructed object on each call.
 */
package app.rx.adapters;

import android.content.Context;

import api.ApiService;
import app.account.LoyalCardPresenter;
import app.ads.CreativePresenter;
import categories.CategoriesPresenter;
import app.basket.BasketDeliveryInfoService;
import app.basket.BasketReplacementManager;
import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import app.basket.DeliveryCheckInteractor;
import app.basket.DeliveryCheckService;
import app.basket.FavoritesManager;
import app.basket.FilterService;
import app.basket.GroupProductInteractor;
import app.basket.HomeContentLoader;
import app.basket.HomeScreenLoader;
import app.basket.NotificationRepository;
import app.basket.PreOrderInteractor;
import app.basket.PreOrderLoader;
import app.basket.PreOrderService;
import app.basket.ProductDetailsInteractor;
import app.basket.ProductFilterLoader;
import app.basket.SearchInteractor;
import app.basket.StockImageLoader;
import app.basket.SubscriptionLoader;
import app.basket.view.BasketPresenter;
import app.basket3.BasketPresenterImpl;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.OrderStatusPoller;
import app.basket2.UserPrefs;
import app.bindings.BindingsPresenter;
import app.bindings.impl.BindingsPresenterImpl;
import app.catalog3.CatalogPresenter;
import app.catalog3.impl.CatalogPresenterImpl;
import app.coupon.base.CouponPresenter;
import app.coupon.base.impl.CouponPresenterImpl;
import advertising.CreativesPresenter;
import app.di.factory2.AdvertRepository;
import discount.DiscountPresenter;
import discount.DiscountPresenter;
import app.eshop.ads.AdsManager;
// unbuilt: FiltersPresenter import app.filters.FiltersPresenter;
// unbuilt: FiltersPresenterImpl import app.filters.FiltersPresenterImpl;
import app.calleTec.CalleTecPresenterImpl;
import app.home.HomePresenter;
import app.adapter.MainPresenter;
import app.loyalty.view.LoyaltyPresenter;
// unbuilt: LoyaltyPresenterImpl import app.loyalty.view.impl.LoyaltyPresenterImpl;
import app.navigation.events.NavigationPresenter;
import app.navigation4.StoreNavigator;
// unbuilt: NotificationsPresenter import app.notifications.NotificationsPresenter;
// unbuilt: NotificationsPresenterImpl import app.notifications.impl.NotificationsPresenterImpl;
import app.offers.OffersPresenter;
import app.offers.impl.OffersPresenterImpl;
import app.orders.DeliveryConfirmOrderPresenter;
import app.orders.impl.DeliveryConfirmOrderPresenterImpl;
import app.orders.presenter.OrdersPresenter;
import app.orders.presenter.impl.OrdersPresenterImpl;
import app.partner.PartnerCardPresenter;
import app.partner.impl.PartnerCardPresenterImpl;
import checkout.PickupPresenter;
import app.pickup.impl.PickupPresenterImpl;
import app.presenter.CalleTecPresenter;
import app.search2.SearchPresenter;
// unbuilt: SellerInfoPresenter import app.seller.SellerInfoPresenter;
// unbuilt: SellerInfoPresenterImpl import app.seller.impl.SellerInfoPresenterImpl;
import app.subscribe.base.SubscribeEditBasePresenter;
import app.subscribe.edit.SubscribeEditPresenter;
import subscribe.SubscribePresenter;
import app.subscription2.impl.SubscribePresenterImpl;
import banner.BannerPresenter;
import app.feedback.FeedbackPresenter;
import app.citypicker.CityPickerPresenter;
import citypicker.impl.CityPickerPresenterImpl;
import delivery.DeliveryPresenter;
import deliveryaddress.DeliveryAddressPresenter;
import editcount.EditCountPresenter;
import editcount.impl.EditCountPresenterImpl;
import faq.FaqPresenter;
import faq.impl.FaqPresenterImpl;
import favorite.FavoritePresenter;
import favorites.FavoritesPresenter;
import filter.FilterPresenter;
import app.filter3.FilterAttributePresenter;
// unbuilt: InfoPresenter import info.InfoPresenter;
// unbuilt: InfoPresenterImpl import info.impl.InfoPresenterImpl;
import legal.LegalInfoPresenter;
import app.ui.legalinfo.LegalInfoPresenterImpl;
// unbuilt: LoginPresenter import login.LoginPresenter;
// unbuilt: LoginPresenterImpl import login.impl.LoginPresenterImpl;
import loyalty2.LoyaltyProgramPresenter;
import app.loyal.LoyalPresenter;
// unbuilt: LoyaltyBasePresenter import loyaltybase.LoyaltyBasePresenter;
// unbuilt: LoyaltyBasePresenterImpl import loyaltybase.impl.LoyaltyBasePresenterImpl;
import main.SubscriptionPresenter;
import main.impl.SubscriptionPresenterImpl;
import app.ordercomplete.OrderCompletePresenter;
import order.view.BaseOrderPresenter;
import app.orderpayment.OrderPaymentPresenter;
import orderpayment.impl.OrderPaymentPresenterImpl;
import app.payment.PaymentPresenter;
import app.payment.PaymentPresenterImpl;
import app.payperiod.PayPeriodPresenter;
import payperiod.impl.PayPeriodPresenterImpl;
import pharmacies.PharmaciesPresenter;
import pharmacies.impl.PharmaciesPresenterImpl;
import pharmacy.list.PharmacyListPresenter;
import pharmacy.list.impl.PharmacyListPresenterImpl;
import product.ProductDetailsPresenter;
import app.productcard.ProductCardPresenter;
import product.card.impl.ProductCardPresenterImpl;
import product.config.ConfigPresenter;
import app.catalog5.ProductOfMonthPresenter;
import product.impl.ProductDetailsPresenterImpl;
import productcount.ProductCountPresenter;
import app.productcounter.ProductCounterPresenter;
import profile.ProfileEditPresenter;
// unbuilt: ProfileEditCompactPresenter import profile.compact.ProfileEditCompactPresenter;
// unbuilt: ProfileEditCompactPresenterImpl import profile.compact.impl.ProfileEditCompactPresenterImpl;
import app.profile.delete.ProfileDeletePresenter;
import app.presenter2.ProgramPresenter;
import app.loyalty.nav.LoyaltyScreenTracker;
import purchasehistory.PurchaseHistoryPresenter;
import app.purchasehistory2.PurchaseHistoryPresenterImpl;
import app.question.ui.QuestionPresenter;
// unbuilt: QuestionPresenterImpl import question.impl.QuestionPresenterImpl;
import app.replacement2.ReplacementPresenter;
import app.repository.BasketRepository;
import app.repository.CacheClearRepository;
import app.repository.CategoryRepository;
import app.repository.FcmTokenSyncer;
import app.repository.FilterRepository;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;
import app.repository.SubscriptionRepository;
import seller.SellerPresenter;
import seller.impl.SellerPresenterImpl;
// unbuilt: StorePresenter import store.StorePresenter;
// unbuilt: StorePresenterImpl import store.impl.StorePresenterImpl;
import ui.notification.NotificationPresenter;
import ui.notification.impl.NotificationPresenterImpl;

/**
 * Has no fields and a default constructor, so one instance can be shared by all provider classes
 * without any order of calls to keep.
 */
public class ProviderModule {

    /**
     * Package-private, and the only factory here besides createViewModel that needs an Android
     * Context. StoreProvider.provideStore supplies it as the app context.
     */
    LoyaltyProgramPresenter createLoyaltyProgramPresenter(Context context, SubscriptionLoader subscriptionLoader) {
    // LoyalPresenter is the concrete type behind the LoyaltyProgramPresenter contract; callers see
    // only the interface.
    return new LoyalPresenter(context, subscriptionLoader);
    }

    /**
     * Called by TransitionProvider.provideTransition, which passes the seven dependencies in
     * exactly this order. A change here has to be mirrored in that provider and in the constructor
     * below.
     */
    public HomePresenter createHomePresenter(ProductDetailsInteractor productDetailsInteractor, HomeContentLoader homeContentLoader, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader, BasketSyncManager basketSyncManager, NotificationRepository notificationRepository, AdvertRepository advertRepository) {
        // This MainPresenter is app.adapter.MainPresenter, brought in by the import. The
        // navigation factory further down builds a different class, app.main.MainPresenter, by its
        // full name.
        return new MainPresenter(productDetailsInteractor, homeContentLoader, favoritesManager, subscriptionLoader, basketSyncManager, notificationRepository, advertRepository);
    }

    // unbuilt: LoyaltyPresenter /**
    // unbuilt: LoyaltyPresenter * Called by ClockProvider.provideClock.
    // unbuilt: LoyaltyPresenter */
    // unbuilt: LoyaltyPresenter LoyaltyPresenter createLoyaltyPresenter(SubscriptionLoader subscriptionLoader) {
    // unbuilt: LoyaltyPresenter return new LoyaltyPresenterImpl(subscriptionLoader);
    // unbuilt: LoyaltyPresenter }

    // unbuilt: NotificationsPresenter /**
    // unbuilt: NotificationsPresenter * Takes no dependencies. Called by CacheProvider.provideCache.
    // unbuilt: NotificationsPresenter */
    // unbuilt: NotificationsPresenter NotificationsPresenter createNotificationsPresenter() {
    // unbuilt: NotificationsPresenter return new NotificationsPresenterImpl();
    // unbuilt: NotificationsPresenter }

    NotificationPresenter createNotificationListPresenter(NotificationRepository notificationRepository) {
    // Reached through LoggerProvider.provideLogger; the repository is the presenter's only
    // dependency.
    return new NotificationPresenterImpl(notificationRepository);
    }

    OffersPresenter createOffersPresenter() {
        // Takes no dependencies, so ParserProvider.provideParser passes only the module.
        return new OffersPresenterImpl();
    }

    /**
     * Package-private; outside code reaches it through provideSubscriptionPresenter, and
     * FormatterProvider calls it directly.
     */
    SubscriptionPresenter createSubscriptionPresenter() {
    return new SubscriptionPresenterImpl();
    }

    /**
     * Used by ListenerProvider.provideListener. The declared contract is BaseOrderPresenter, but
     * the object built is an OrderCompletePresenter.
     */
    BaseOrderPresenter createOrderPresenter(OrderRepository orderRepository, BasketRepository basketRepository, FcmTokenSyncer fcmTokenSyncer, BasketSyncManager basketSyncManager, BasketReplacementManager basketReplacementManager) {
        // Arguments go to the constructor in the same order as the parameters: order repository,
        // basket repository, token syncer, sync manager, replacement manager.
        return new OrderCompletePresenter(orderRepository, basketRepository, fcmTokenSyncer, basketSyncManager, basketReplacementManager);
    }

    OrdersPresenter createOrdersPresenter(ProductRepository productRepository) {
        // ScannerProvider.provideScanner calls this with a ProductRepository.
        return new OrdersPresenterImpl(productRepository);
    }

    PartnerCardPresenter createPartnerCardPresenter(ProductRepository productRepository) {
    // The PartnerCardPresenter here is the app.partner type from the imports;
    // SerializerProvider.provideSerializer returns it under that type.
    return new PartnerCardPresenterImpl(productRepository);
    }

    /**
     * Package-private; providePeriodPresenter exposes the same construction publicly.
     */
    PayPeriodPresenter createPeriodPresenter(SubscriptionLoader subscriptionLoader) {
    return new PayPeriodPresenterImpl(subscriptionLoader);
    }

    ProgramPresenter createProgramPresenter() {
    // The ProgramPresenter contract is met by a LoyaltyScreenTracker. ComponentRegistry's
    // getPayPeriodSuccessPresenter defaults to getProgramPresenter, so that screen gets this type
    // too.
    return new LoyaltyScreenTracker();
    }

    public PaymentPresenter createPaymentPresenter(BasketReplacementManager basketReplacementManager) {
    // Public, unlike most factories here, so callers outside app.rx.adapters can build a
    // PaymentPresenterImpl.
    return new PaymentPresenterImpl(basketReplacementManager);
    }

    PharmacyListPresenter createPharmacyPresenter() {
    // Takes no dependencies.
    return new PharmacyListPresenterImpl();
    }

    /**
     * Takes no dependencies, and is a different factory from createPharmacyPresenter, which builds
     * the pharmacy list presenter.
     */
    PharmaciesPresenter createPharmaciesPresenter() {
    return new PharmaciesPresenterImpl();
    }

    CityPickerPresenter createCityPickerPresenter(PharmacyRepository pharmacyRepository, UserPrefs userPrefs) {
    // City lookups come from the PharmacyRepository, and UserPrefs is handed over alongside it.
    return new CityPickerPresenterImpl(pharmacyRepository, userPrefs);
    }

    /**
     * Public factory for the product card; all five dependencies are forwarded in parameter order.
     */
    public ProductCardPresenter createProductPresenter(ProductDetailsInteractor productDetailsInteractor, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader, BasketSyncManager basketSyncManager, UserPrefs userPrefs) {
    return new ProductCardPresenterImpl(productDetailsInteractor, favoritesManager, subscriptionLoader, basketSyncManager, userPrefs);
    }

    BannerPresenter createBannerPresenter() {
        // The BannerPresenter contract is satisfied by a FeedbackPresenter instance.
        return new FeedbackPresenter();
    }

    // unbuilt: LoyaltyBasePresenter LoyaltyBasePresenter createLoyaltyBasePresenter(ProfileRepository profileRepository, SubscriptionRepository subscriptionRepository) {
    // unbuilt: LoyaltyBasePresenter return new LoyaltyBasePresenterImpl(profileRepository, subscriptionRepository);
    // unbuilt: LoyaltyBasePresenter }

    // unbuilt: StorePresenter StorePresenter createStorePresenter(ProfileRepository profileRepository, StoreNavigator storeNavigator) {
    // unbuilt: StorePresenter return new StorePresenterImpl(profileRepository, storeNavigator);
    // unbuilt: StorePresenter }

    public PurchaseHistoryPresenter createPurchaseHistoryPresenter(OrderRepository orderRepository) {
    // The order repository is the only input.
    return new PurchaseHistoryPresenterImpl(orderRepository);
    }

    /**
     * Argument order is replacement manager, sync manager, token syncer, which differs from
     * createOrderPresenter's order for overlapping types.
     */
    public OrderPaymentPresenter createPurchasePresenter(BasketReplacementManager basketReplacementManager, BasketSyncManager basketSyncManager, FcmTokenSyncer fcmTokenSyncer) {
    return new OrderPaymentPresenterImpl(basketReplacementManager, basketSyncManager, fcmTokenSyncer);
    }

    FaqPresenter createFaqPresenter(FcmTokenSyncer fcmTokenSyncer) {
    // Package-private; the FAQ presenter needs only the FcmTokenSyncer.
    return new FaqPresenterImpl(fcmTokenSyncer);
    }

    // unbuilt: LoginPresenter LoginPresenter createLoginPresenter(ApiService apiService) {
    // unbuilt: LoginPresenter return new LoginPresenterImpl(apiService);
    // unbuilt: LoginPresenter }

    SearchPresenter createSearchPresenter(GroupProductInteractor groupProductInteractor, AdsManager adsManager) {
        // The declared SearchPresenter is app.search2's (imported), while the object built is
        // app.search.SearchPresenter, written out in full because the simple name is already
        // taken. AssetProvider calls this factory.
        return new app.search.SearchPresenter(groupProductInteractor, adsManager);
    }

    public search.SearchPresenter createSearchResultsPresenter(SearchInteractor searchInteractor) {
        // A third SearchPresenter type, search.SearchPresenter, used for both return and
        // construction. ShapeProvider.provideShape calls it with a SearchInteractor.
        return new search.SearchPresenter(searchInteractor);
    }

    public ProductCountPresenter provideGraphicsHolder(BasketSyncController basketSyncController, BasketSyncManager basketSyncManager) {
        // Builds a ProductCounterPresenter from the same two basket sync dependencies that
        // createEditCountPresenter takes; GraphicsProvider is its caller.
        return new ProductCounterPresenter(basketSyncController, basketSyncManager);
    }

    public DeliveryPresenter createDeliveryPresenter(BasketDeliveryInfoService basketDeliveryInfoService, PreOrderLoader preOrderLoader, StockImageLoader stockImageLoader, DeliveryCheckService deliveryCheckService, BasketSyncManager basketSyncManager, DeliveryCheckInteractor deliveryCheckInteractor, UserPrefs userPrefs) {
    // The DeliveryPresenter contract is met by DeliveryAddressPresenter. EventBusProvider forwards
    // all seven dependencies in this order.
    return new DeliveryAddressPresenter(basketDeliveryInfoService, preOrderLoader, stockImageLoader, deliveryCheckService, basketSyncManager, deliveryCheckInteractor, userPrefs);
    }

    BindingsPresenter createBindingsPresenter(ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader) {
    // DispatcherProvider passes the repository first and the loader second.
    return new BindingsPresenterImpl(profileRepository, subscriptionLoader);
    }

    // unbuilt: FiltersPresenter /**
    // unbuilt: FiltersPresenter * Called by ConfigProvider.provideConfig.
    // unbuilt: FiltersPresenter */
    // unbuilt: FiltersPresenter FiltersPresenter createFiltersPresenter() {
    // unbuilt: FiltersPresenter return new FiltersPresenterImpl();
    // unbuilt: FiltersPresenter }

    public BasketPresenter createBasketPresenter(BasketRepository basketRepository, BasketSyncManager basketSyncManager, SubscriptionLoader subscriptionLoader, FavoritesManager favoritesManager, ProductFilterLoader productFilterLoader, ProductDetailsInteractor productDetailsInteractor) {
        // ControllerProvider.provideController forwards the six dependencies in this order.
        return new BasketPresenterImpl(basketRepository, basketSyncManager, subscriptionLoader, favoritesManager, productFilterLoader, productDetailsInteractor);
    }

    // unbuilt: SellerInfoPresenter /**
    // unbuilt: SellerInfoPresenter * Called by RepositoryProvider.provideRepository.
    // unbuilt: SellerInfoPresenter */
    // unbuilt: SellerInfoPresenter SellerInfoPresenter createSellerInfoPresenter(FcmTokenSyncer fcmTokenSyncer) {
    // unbuilt: SellerInfoPresenter return new SellerInfoPresenterImpl(fcmTokenSyncer);
    // unbuilt: SellerInfoPresenter }

    public NavigationPresenter createNavigationPresenter(FcmTokenSyncer fcmTokenSyncer, BasketRepository basketRepository, ProfileRepository profileRepository, FavoritesManager favoritesManager, BasketSyncManager basketSyncManager, NotificationRepository notificationRepository, SubscriptionLoader subscriptionLoader, OfflineQRCodeRepository offlineQRCodeRepository, UserPrefs userPrefs) {
        // Written as app.main.MainPresenter because the imported MainPresenter is app.adapter's
        // class. StateProvider forwards the nine dependencies in this exact order.
        return new app.main.MainPresenter(fcmTokenSyncer, basketRepository, profileRepository, favoritesManager, basketSyncManager, notificationRepository, subscriptionLoader, offlineQRCodeRepository, userPrefs);
    }

    public CreativesPresenter createCreativesPresenter(CategoryRepository categoryRepository, AdsManager adsManager) {
        // The concrete class is app.catalog4.CatalogPresenter, named in full since the imported
        // CatalogPresenter belongs to app.catalog3. ThemeProvider calls this factory.
        return new app.catalog4.CatalogPresenter(categoryRepository, adsManager);
    }

    ConfigPresenter createConfigPresenter(FilterRepository filterRepository) {
        // The ConfigPresenter contract is met by ProductOfMonthPresenter, built from a
        // FilterRepository; TimerProvider calls it.
        return new ProductOfMonthPresenter(filterRepository);
    }

    /**
     * Takes the same three dependencies as createSubscribePresenter but builds the edit presenter;
     * SessionProvider and provideSubscribeEditPresenter both lead here.
     */
    SubscribeEditBasePresenter createSubscribeEditPresenter(SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    return new SubscribeEditPresenter(subscriptionLoader, profileRepository, orderStatusPoller);
    }

    public CreativePresenter createCreativePresenter(CategoryRepository categoryRepository, AdsManager adsManager) {
        // Same inputs as createCreativesPresenter, yet it builds a CategoriesPresenter for the
        // CreativePresenter contract; ResourceProvider calls it.
        return new CategoriesPresenter(categoryRepository, adsManager);
    }

    SubscribePresenter createSubscribePresenter(SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    // Reached from NavigatorProvider and from provideSubscribePresenter.
    return new SubscribePresenterImpl(subscriptionLoader, profileRepository, orderStatusPoller);
    }

    CouponPresenter createCouponPresenter(ProfileRepository profileRepository) {
        // ObserverProvider.provideObserver supplies the ProfileRepository.
        return new CouponPresenterImpl(profileRepository);
    }

    PickupPresenter createPickupPresenter(PreOrderInteractor preOrderInteractor, BasketReplacementManager basketReplacementManager, StockImageLoader stockImageLoader, FcmTokenSyncer fcmTokenSyncer, SubscriptionLoader subscriptionLoader) {
        // ValidatorProvider passes these five dependencies in the same order.
        return new PickupPresenterImpl(preOrderInteractor, basketReplacementManager, stockImageLoader, fcmTokenSyncer, subscriptionLoader);
    }

    public ProductDetailsPresenter createProductDetailsPresenter(ProductRepository productRepository) {
    // MapperProvider.provideMapper calls this with a ProductRepository.
    return new ProductDetailsPresenterImpl(productRepository);
    }

    DeliveryConfirmOrderPresenter createDeliveryConfirmPresenter(PreOrderService preOrderService) {
    // ParserFactoryProvider is the caller; the PreOrderService is the only dependency.
    return new DeliveryConfirmOrderPresenterImpl(preOrderService);
    }

    public DiscountPresenter createDiscountPresenter(HomeScreenLoader homeScreenLoader, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader) {
        // The contract and the concrete class are the same DiscountPresenter type here.
        return new DiscountPresenter(homeScreenLoader, favoritesManager, subscriptionLoader);
    }

    public SellerPresenter createSellerPresenter(FcmTokenSyncer fcmTokenSyncer) {
        // The FcmTokenSyncer is the seller presenter's only dependency.
        return new SellerPresenterImpl(fcmTokenSyncer);
    }

    public EditCountPresenter createEditCountPresenter(BasketSyncController basketSyncController, BasketSyncManager basketSyncManager) {
        // Same two inputs as provideGraphicsHolder, but the result is an EditCountPresenterImpl.
        return new EditCountPresenterImpl(basketSyncController, basketSyncManager);
    }

    public ReplacementPresenter createReplacementPresenter(BasketReplacementManager basketReplacementManager) {
    // The imported ReplacementPresenter is app.replacement2's contract; the class built is
    // app.replacement.ReplacementPresenter, named in full.
    return new app.replacement.ReplacementPresenter(basketReplacementManager);
    }

    public FavoritesPresenter createFavoritesPresenter(FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader) {
        // Both the declared and the built type are FavoritesPresenter.
        return new FavoritesPresenter(favoritesManager, subscriptionLoader);
    }

    public FavoritePresenter createFavoritePresenter(FavoritesManager favoritesManager) {
        // FavoritePresenter, singular, is a separate class from FavoritesPresenter and needs only
        // the FavoritesManager.
        return new FavoritePresenter(favoritesManager);
    }

    // unbuilt: ProfileEditCompactPresenter ProfileEditCompactPresenter createProfileEditCompactPresenter(ProfileRepository profileRepository, FcmTokenSyncer fcmTokenSyncer) {
    // unbuilt: ProfileEditCompactPresenter return new ProfileEditCompactPresenterImpl(profileRepository, fcmTokenSyncer);
    // unbuilt: ProfileEditCompactPresenter }

    public FilterPresenter createFilterPresenter(FilterRepository filterRepository, FilterService filterService) {
        // Builds app.filter2.FilterPresenter behind the imported filter.FilterPresenter contract.
        return new app.filter2.FilterPresenter(filterRepository, filterService);
    }

    public FilterAttributePresenter createFilterAttributePresenter(FilterService filterService) {
        // Both the declared and the built type are FilterAttributePresenter.
        return new FilterAttributePresenter(filterService);
    }

    // unbuilt: QuestionPresenter QuestionPresenter createQuestionPresenter() {
    // unbuilt: QuestionPresenter return new QuestionPresenterImpl();
    // unbuilt: QuestionPresenter }

    CalleTecPresenter createCalleTecPresenter(ApiService apiService) {
    // Package-private; provideCalleTecPresenter wraps it for public use.
    return new CalleTecPresenterImpl(apiService);
    }

    LegalInfoPresenter createLegalInfoPresenter(ApiService apiService) {
    // Reuses the ApiService dependency, like createCalleTecPresenter, but for the legal
    // information presenter.
    return new LegalInfoPresenterImpl(apiService);
    }

    ProfileEditPresenter createProfileEditPresenter(CacheClearRepository cacheClearRepository, ProfileRepository profileRepository) {
    // The profile.ProfileEditPresenter contract is met by ProfileDeletePresenter. The
    // cache-clearing repository comes first in this signature.
    return new ProfileDeletePresenter(cacheClearRepository, profileRepository);
    }

    public ProfileEditPresenter provideProfilePresenter(ProfileRepository profileRepository, CacheClearRepository cacheClearRepository) {
        // Takes the repositories in the opposite order to createProfileEditPresenter and swaps
        // them on the call. The two types differ, so a wrong swap would fail to compile.
        return createProfileEditPresenter(cacheClearRepository, profileRepository);
    }

    // unbuilt: InfoPresenter InfoPresenter createInfoPresenter(ApiService apiService) {
    // unbuilt: InfoPresenter return new InfoPresenterImpl(apiService);
    // unbuilt: InfoPresenter }

    public CatalogPresenter createCatalogPresenter(ProductFilterLoader productFilterLoader, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader, AdsManager adsManager) {
        // SpriteRendererProvider forwards loader, manager, loader and AdsManager in this order.
        return new CatalogPresenterImpl(productFilterLoader, favoritesManager, subscriptionLoader, adsManager);
    }

    public LoyalCardPresenter createViewModel(Context context, ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader, OfflineQRCodeRepository offlineQRCodeRepository) {
        // Named createViewModel, yet it builds a LoyalCardPresenter. ViewModelProvider passes the
        // app context first.
        return new LoyalCardPresenter(context, profileRepository, subscriptionLoader, offlineQRCodeRepository);
    }

    public SubscriptionPresenter provideSubscriptionPresenter() {
        // Delegates so that public callers get the same SubscriptionPresenterImpl as the
        // package-private factory.
        return createSubscriptionPresenter();
    }

    public SubscribePresenter provideSubscribePresenter(SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
        // Delegates with the arguments in unchanged order.
        return createSubscribePresenter(subscriptionLoader, profileRepository, orderStatusPoller);
    }

    public SubscribeEditBasePresenter provideSubscribeEditPresenter(SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
        // Delegates with the arguments in unchanged order.
        return createSubscribeEditPresenter(subscriptionLoader, profileRepository, orderStatusPoller);
    }

    public PayPeriodPresenter providePeriodPresenter(SubscriptionLoader subscriptionLoader) {
        // Public route to createPeriodPresenter.
        return createPeriodPresenter(subscriptionLoader);
    }

    public ProgramPresenter provideProgramPresenter() {
        // Public route to createProgramPresenter, so it also returns a LoyaltyScreenTracker.
        return createProgramPresenter();
    }

    public CalleTecPresenter provideCalleTecPresenter(ApiService apiService) {
        // Public route to the package-private createCalleTecPresenter.
        return createCalleTecPresenter(apiService);
    }

    /** The feedback screen's presenter (app.profileedit's contract), for ProviderModule_ProvideProfileEditPresenterFactory. */
    public app.profileedit.ProfileEditPresenter provideProfileEditPresenter(ProfileRepository profileRepository, FcmTokenSyncer fcmTokenSyncer) {
        // Built directly rather than through a create method. The constructor takes the token
        // syncer first, the reverse of this method's parameters.
        return new app.profileedit.impl.FeedbackPresenterImpl(fcmTokenSyncer, profileRepository);
    }

    /** The rate request dialog's presenter, for ProviderModule_ProvideLoginPresenterFactory. */
    public app.auth.LoginPresenterBase provideLoginPresenter(ApiService apiService) {
        // The LoginPresenterBase contract is met here by RateRequestPresenterImpl, built from the
        // ApiService.
        return new app.presenter4.RateRequestPresenterImpl(apiService);
    }

    /** The loyalty programme's more-info presenter (app.faq.BasePresenter), for ProviderModule_ProvideFaqPresenterFactory. */
    public faq.InfoLoyaltyProgramMorePresenter provideFaqPresenter(SubscriptionRepository subscriptionRepository, ProfileRepository profileRepository) {
        // Named in full because the imported LoyaltyPresenter is app.loyalty.view's type; this is
        // app.loyalty.LoyaltyPresenter, built from the subscription and profile repositories.
        return new app.loyalty.LoyaltyPresenter(subscriptionRepository, profileRepository);
    }
}
