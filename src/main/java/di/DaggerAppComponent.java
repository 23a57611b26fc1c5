/*
 * Builds the application's object graph by hand. The constructor turns an AppModule and a
 * RouterProvider into Provider fields, and every accessor and inject method pulls from those
 * fields to build presenters, view models and screen dependencies. Providers wrapped in
 * DoubleCheck compute their object on the first get and return that same object afterwards. The
 * unwrapped providers, the lambdas and the private helper methods run their factories again on
 * each call. The constructor is private, so instances come only from Builder, which supplies
 * default modules when none were set.
 */
package di;

import com.renrevia.sklad.ui.discount.DiscountFragment;
import com.renrevia.sklad.ui.discount.DiscountFragmentInjector;
import discount.DiscountPresenter;
import android.content.Context;
import android.content.SharedPreferences;

import api.ApiService;
import app.api2.SkladApi;
import app.basket.BasketSyncManager;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.city.CityPickerFragment;
import app.city.CityPickerViewModel;
import app.di.factory.GetCityByLocationUseCase;
import app.di.factory.GetListCitiesUseCase;
import app.di.factory.SaveSelectedCityUseCase;
import app.di.factory.SearchCitiesUseCase;
import app.di.factory2.CityRepository;
import app.di.factory2.ConfigRepository;
import app.di.factory2.ContextRepositoryFactory;
import app.di.factory2.ContextServiceFactory;
import app.di.factory2.PhoneNumbersRepository;
import app.di.factory2.SessionRepository;
import app.di.factory2.StorageFactory;
import app.di.inject.DependencyInjector;
import app.di.inject.LoginEnterPhoneFragment;
import app.di.inject.ScreenComponentFactory;
import app.di.injector.ConfigStoreFactory;
import app.di.injector.LoginByInboundCallFragment;
import app.di.injector.ScreenMembersInjector;
import app.login.sms.LoginBySmsFragment;
import app.login.sms.LoginBySmsViewModel;
import app.login2.ConfirmLoginViewModel;
import app.login2.LoginByCallFragment;
import app.pelsalin.PhoneNumberStoreProvider;
import app.di.RepositoryFactory;
import app.di.RouterProvider;
import app.di.ServiceFactory;
import app.di.TrackerFactory;
import app.di.factory2.ContextAnalyticsFactory;
import app.di.factory2.ContextSettingsFactory;
import app.di2.AdapterFactory;
import app.di2.AppModule;
import app.di2.BoxStoreFactory;
import app.di2.ContextFactory;
import app.di2.ControllerFactory;
import app.di2.EntityBoxFactory;
import app.di2.PreferencesFactory;
import app.di2.RepositoryThreeFactory;
import app.di2.RepositoryTwoFactory;
import app.di2.SessionStoreFactory;
import app.di2.SettingsFactory;
import app.di2.WrapperFactory;
import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;
import app.navigation3.AppRouter;
import app.navigation4.StoreNavigator;
import app.profile.usecase.ClearUserSubscriptionsUseCase;
import app.profile.usecase.UpdateProfileInfoUseCase;
import app.permission.PermissionRequestFragment;
import app.permission.PresenterProvider;
import app.presenter3.PresenterBinder;
import app.repository.ApiRepositoryProvider;
import app.repository.CityRepositoryFactory;
import app.repository.ProductRepositoryFactory;
import app.repository.ProfileRepositoryFactory;
import app.settings.usecase.PairedProviderFactory;
import app.splash.SplashFragment;
import app.splash.SplashViewModel;
import app.storage.BasketSyncStore;
import app.storage.ClosedBlocksStore;
import app.storage.NotificationStore;
import app.storage.PreferenceStore;
import app.storage.RunCounter;
import app.ui.base.ViewModelInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Cicerone;
import app.navigation.Router;
import app.navigation.RouterStore;
import app.navigation.events.NavigationPresenter;
import app.rx.adapters.ComponentRegistry;
import app.home.HomePresenter;
import app.basket.BasketSyncController;
import favorite.FavoritePresenter;
import presentation.PartnerCardPresenter;
import productcount.ProductCountPresenter;
import app.feed.MainFragment;
import app.basket.HomeContentLoader;
import app.basket.ProductDetailsInteractor;
import app.repository.BannerOffersLoader;
import app.repository.OrderRepositoryFactory;
import app.repository.PharmacyRepositoryProvider;
import app.di.factory2.AdvertRepository;
import app.rx.adapters.ProviderModule;
import app.tabcontainer.TabContainerFragment;
import app.tabcontainer.TabContainerInjector;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.activities.main.MainActivityInjector;
import com.renrevia.sklad.data.db.PhoneNumbersEntity;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import dagger.internal.DoubleCheck;
import factory.PresenterView;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import login.ConfirmLoginUseCase;
import login.PhoneLimitUseCase;
import login.SendLoginPhoneUseCase;
import okhttp3.OkHttpClient;
import simple.SimpleFragment;
import app.ads.CreativePresenter;
import app.repository.CategoryRepository;
import com.renrevia.sklad.ui.catalog.category.CategoriesFragment;
import com.renrevia.sklad.ui.catalog.category.CategoriesFragmentInjector;
import simple.SimpleViewModel;

/**
 * The application's component, wired by hand from the modules and factories of app/di2 and
 * app/di. One instance lives in the application; what must exist once (the store, the HTTP client
 * and the APIs, the managers, the router) is held by DoubleCheck providers.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Used as ContextFactory returns it, with no DoubleCheck wrapper.
     */
    private final Provider<Context> contextProvider;
    private final Provider<BoxStore> boxStoreProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<AdsManager> adsManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    /**
     * Not memoized: each get wraps whatever preferencesProvider returns in a new PreferenceStore,
     * so NotificationStore, BasketSyncStore, RunCounter and ClosedBlocksStore each get their own
     * wrapper.
     */
    private final Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * SettingsFactory's provider is used as is, without DoubleCheck.
     */
    private final Provider<UserPrefs> userPrefsProvider;
    /**
     * Memoized, so skladApiProvider and apiServiceProvider are both built on one OkHttpClient.
     */
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<SkladApi> skladApiProvider;
    private final Provider<ApiService> apiServiceProvider;
    /**
     * appRouterProvider, navigatorHolderProvider and storeNavigatorProvider come from the
     * RouterProvider passed to the builder rather than from AppModule.
     */
    private final Provider<AppRouter> appRouterProvider;
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<StoreNavigator> storeNavigatorProvider;
    private final Provider<app.repository.ProfileRepository> profileRepositoryProvider;
    private final Provider<OfflineQRCodeRepository> offlineQRCodeRepositoryProvider;
    private final Provider<BasketSyncManager> basketSyncManagerProvider;
    /**
     * Two profile types are in use. This field is app.di.factory2.ProfileRepository and feeds the
     * login and splash use cases, while profileRepositoryProvider is
     * app.repository.ProfileRepository and feeds the presenters.
     */
    private final Provider<app.di.factory2.ProfileRepository> profileServiceProvider;
    private final Provider<CityRepository> cityRepositoryProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<PhoneNumbersRepository> phoneNumbersRepositoryProvider;
    /**
     * Both use-case providers are lambdas, so each get builds a new use case.
     */
    private final Provider<PhoneLimitUseCase> phoneLimitUseCaseProvider;
    private final Provider<ConfirmLoginUseCase> confirmLoginUseCaseProvider;
    /** One replacement state for checkout and its replacements screen. */
    private final Provider<app.basket.BasketReplacementManager> basketReplacementManagerProvider;
    /** One router store for all tabs, so each tab keeps its Router across container fragments. */
    private final Provider<RouterStore> routerStoreProvider = DoubleCheck.provider(RouterStore::new);
    /** MainActivity's own Router and the holder its command listener registers with. */
    private final Provider<Cicerone<Router>> mainCiceroneProvider = DoubleCheck.provider(() -> Cicerone.create(new Router()));

    /** The module that builds the subscription page's order status poller. */
    private final AppModule appModule;

    /**
     * The order matters. Factories such as BoxStoreFactory.of capture the Provider argument as it
     * is at that moment, so a provider must be assigned before any factory that takes it. The
     * lambda providers read their fields at call time instead.
     */
    private DaggerAppComponent(AppModule appModule, RouterProvider routerProvider) {
        this.appModule = appModule;
        contextProvider = ContextFactory.of(appModule);
        // Memoized, so the whole app shares one BoxStore; phoneNumbersBoxProvider below reads from
        // it.
        boxStoreProvider = DoubleCheck.provider(BoxStoreFactory.of(appModule, contextProvider));
        // The ads manager is built from trackingManagerProvider, so that provider has to be
        // assigned first.
        trackingManagerProvider = DoubleCheck.provider(AdapterFactory.of(appModule, contextProvider));
        adsManagerProvider = DoubleCheck.provider(WrapperFactory.of(appModule, trackingManagerProvider));
        preferencesProvider = PreferencesFactory.of(appModule, contextProvider);
        userPrefsProvider = SettingsFactory.of(appModule);
        // A single OkHttpClient behind both API providers that follow.
        httpClientProvider = DoubleCheck.provider(SessionStoreFactory.of(appModule));
        skladApiProvider = DoubleCheck.provider(RepositoryTwoFactory.of(appModule, httpClientProvider));
        apiServiceProvider = DoubleCheck.provider(RepositoryThreeFactory.of(appModule, httpClientProvider));
        // None of these three is wrapped in DoubleCheck, so each get goes straight to the factory
        // built on routerProvider. storeNavigatorProvider also takes contextProvider and
        // appRouterProvider, so those are assigned first.
        appRouterProvider = RepositoryFactory.create(routerProvider);
        navigatorHolderProvider = ServiceFactory.create(routerProvider);
        storeNavigatorProvider = TrackerFactory.create(routerProvider, contextProvider, appRouterProvider);
        // Memoized, so every presenter, loader and helper that reads profileRepositoryProvider
        // shares one app.repository.ProfileRepository.
        profileRepositoryProvider = DoubleCheck.provider(
                ProfileRepositoryFactory.create(skladApiProvider, contextProvider));
        // A lambda, so preferencesProvider is read at each get and each call yields a new
        // PreferenceStore.
        preferenceStoreProvider = () -> new PreferenceStore(preferencesProvider.get());
        // Memoized. It takes the memoized profile repository and the unmemoized PreferenceStore
        // provider, so both of those must exist before this line.
        offlineQRCodeRepositoryProvider = DoubleCheck.provider(
                ControllerFactory.of(appModule, profileRepositoryProvider, preferenceStoreProvider));
        // One memoized BasketSyncManager, assembled from repository providers over the shared
        // SkladApi and tracking manager, plus the shared profile repository.
        basketSyncManagerProvider = DoubleCheck.provider(app.basket.OrderFactory.create(
                ApiRepositoryProvider.ofProvider(skladApiProvider),
                CityRepositoryFactory.create(skladApiProvider),
                ProductRepositoryFactory.create(skladApiProvider, trackingManagerProvider),
                profileRepositoryProvider));
        // These four repositories are built on apiServiceProvider, not skladApiProvider, and none
        // is memoized.
        profileServiceProvider = ContextSettingsFactory.create(contextProvider, apiServiceProvider);
        cityRepositoryProvider = ContextServiceFactory.create(contextProvider, apiServiceProvider);
        configRepositoryProvider = ContextRepositoryFactory.create(contextProvider, apiServiceProvider);
        sessionRepositoryProvider = app.di.factory2.SettingsFactory.create(apiServiceProvider);
        // A lambda: each call gets the one memoized BoxStore and asks EntityBoxFactory for the
        // phone numbers box from it.
        Provider<Box<PhoneNumbersEntity>> phoneNumbersBoxProvider =
                () -> EntityBoxFactory.provideInstance(appModule, boxStoreProvider.get());
        phoneNumbersRepositoryProvider = StorageFactory.create(PhoneNumberStoreProvider.create(phoneNumbersBoxProvider));
        // Each get builds a new PhoneLimitUseCase over the phone numbers repository on the IO
        // dispatcher.
        phoneLimitUseCaseProvider = () -> new PhoneLimitUseCase(phoneNumbersRepositoryProvider.get(), ioDispatcher());
        // Each get builds a new ConfirmLoginUseCase. It reads the session, phone numbers and
        // profile providers at that moment, and none of those three is memoized.
        confirmLoginUseCaseProvider = () -> new ConfirmLoginUseCase(contextProvider.get(),
                sessionRepositoryProvider.get(), phoneNumbersRepositoryProvider.get(),
                profileServiceProvider.get(), ioDispatcher());
        // Memoized, so checkout, payment, the replacements screen and the subscription pages all
        // share this one replacement manager. It is given basketSyncManagerProvider, so both refer
        // to the same sync manager.
        basketReplacementManagerProvider = DoubleCheck.provider(app.di2.CoordinatorFactory.of(appModule,
                ApiRepositoryProvider.ofProvider(skladApiProvider),
                CityRepositoryFactory.create(skladApiProvider),
                ProductRepositoryFactory.create(skladApiProvider, trackingManagerProvider),
                OrderRepositoryFactory.create(skladApiProvider, trackingManagerProvider),
                app.repository.FcmTokenSyncerFactory.create(skladApiProvider, profileRepositoryProvider),
                basketSyncManagerProvider,
                PharmacyRepositoryProvider.ofProvider(skladApiProvider)));
    }

    /**
     * The constructor is private, so builder() is the only way to get an instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public BoxStore boxStore() {
        // DoubleCheck returns the same BoxStore on every call.
        return boxStoreProvider.get();
    }

    @Override
    public AdsManager adsManager() {
        return adsManagerProvider.get();
    }

    @Override
    public TrackingManager trackingManager() {
        return trackingManagerProvider.get();
    }

    /**
     * GlobalActivity takes its navigator holder from navigatorHolderProvider, which is built on
     * routerProvider. It does not use mainCiceroneProvider, which serves MainActivity and
     * ReplaceAppDialog.
     */
    @Override
    public void inject(GlobalActivity activity) {
        activity.setStartCoordinator(storeNavigatorProvider.get());
        activity.setNavigatorHolder(navigatorHolderProvider.get());
        // Each injection gets a new NotificationStore over a new PreferenceStore.
        activity.setNotificationPrefs(new NotificationStore(preferenceStoreProvider.get()));
    }

    @Override
    public void inject(SplashFragment fragment) {
        // Passes a method reference, so this code never calls splashViewModel itself; a
        // SplashViewModel is built only when that factory is invoked.
        PresenterBinder.attach(fragment, new PresenterView<>(this::splashViewModel));
    }

    @Override
    public void inject(PermissionRequestFragment fragment) {
        // Here the factory comes from PresenterProvider.create over the navigator and offline QR
        // code providers, rather than from a lambda that calls ViewModelInjector.
        PresenterBinder.attach(fragment, new PresenterView<>(
                PresenterProvider.create(storeNavigatorProvider, offlineQRCodeRepositoryProvider)));
    }

    @Override
    public void inject(app.gift.success.GiftPeriodSuccessFragment fragment) {
        // Follows the pattern the other view model screens share: build the view model, inject the
        // store navigator and the offline QR code repository through ViewModelInjector, then
        // return it.
        PresenterBinder.attach(fragment, new PresenterView<>(() -> {
            app.gift.success.GiftPeriodSuccessViewModel viewModel = new app.gift.success.GiftPeriodSuccessViewModel(apiServiceProvider.get());
            ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
            ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
            return viewModel;
        }));
    }

    @Override
    public void inject(CityPickerFragment fragment) {
        PresenterBinder.attach(fragment, new PresenterView<>(this::cityPickerViewModel));
    }

    @Override
    public void inject(SimpleFragment fragment) {
        PresenterBinder.attach(fragment, new PresenterView<>(() -> {
            // SimpleViewModel takes no constructor arguments; it receives only the two injected
            // members.
            SimpleViewModel viewModel = new SimpleViewModel();
            ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
            ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
            return viewModel;
        }));
    }

    @Override
    public void inject(LoginEnterPhoneFragment fragment) {
        // ScreenComponentFactory.create receives providers, plus a lambda that builds a new
        // SendLoginPhoneUseCase every time it is called.
        PresenterBinder.attach(fragment, new PresenterView<>(ScreenComponentFactory.create(
                contextProvider,
                () -> new SendLoginPhoneUseCase(contextProvider.get(), sessionRepositoryProvider.get(),
                        phoneNumbersRepositoryProvider.get(), ioDispatcher()),
                userPrefsProvider,
                storeNavigatorProvider,
                offlineQRCodeRepositoryProvider)));
        // The tracking manager goes onto the fragment itself through DependencyInjector, apart
        // from the view model factory.
        DependencyInjector.injectDependency(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(LoginBySmsFragment fragment) {
        PresenterBinder.attach(fragment, new PresenterView<>(() -> {
            // LoginBySmsViewModel and ConfirmLoginViewModel below take the same six arguments in
            // the same order. basketSyncStore() gives each one a new BasketSyncStore.
            LoginBySmsViewModel viewModel = new LoginBySmsViewModel(contextProvider.get(),
                    basketSyncStore(), basketSyncManagerProvider.get(), phoneLimitUseCaseProvider.get(),
                    confirmLoginUseCaseProvider.get(), preferencesProvider.get());
            ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
            ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
            return viewModel;
        }));
    }

    @Override
    public void inject(LoginByCallFragment fragment) {
        PresenterBinder.attach(fragment, new PresenterView<>(() -> {
            // Same arguments as the SMS screen; only the view model class differs.
            ConfirmLoginViewModel viewModel = new ConfirmLoginViewModel(contextProvider.get(),
                    basketSyncStore(), basketSyncManagerProvider.get(), phoneLimitUseCaseProvider.get(),
                    confirmLoginUseCaseProvider.get(), preferencesProvider.get());
            ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
            ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
            return viewModel;
        }));
    }

    @Override
    public void inject(LoginByInboundCallFragment fragment) {
        // Passes the same inputs as the two login view models, but as providers, with
        // basketSyncStore given as a method reference, to ConfigStoreFactory. It also adds the
        // navigator and offline QR code providers.
        PresenterBinder.attach(fragment, new PresenterView<>(ConfigStoreFactory.create(
                contextProvider,
                this::basketSyncStore,
                basketSyncManagerProvider,
                phoneLimitUseCaseProvider,
                confirmLoginUseCaseProvider,
                preferencesProvider,
                storeNavigatorProvider,
                offlineQRCodeRepositoryProvider)));
        // The tracking manager is set on the fragment through ScreenMembersInjector.
        ScreenMembersInjector.injectField(fragment, trackingManagerProvider.get());
    }

    /**
     * Each call returns a new store over a new PreferenceStore.
     */
    private BasketSyncStore basketSyncStore() {
        return new BasketSyncStore(preferenceStoreProvider.get());
    }

    /**
     * One CityRepository instance is shared by the location, list and save use cases. The search
     * use case takes only the dispatcher, and RunCounter gets its own PreferenceStore.
     */
    private CityPickerViewModel cityPickerViewModel() {
        CityRepository cityRepository = cityRepositoryProvider.get();
        CityPickerViewModel viewModel = new CityPickerViewModel(
                new GetCityByLocationUseCase(cityRepository, ioDispatcher()),
                new GetListCitiesUseCase(cityRepository, configRepositoryProvider.get(), ioDispatcher()),
                new SearchCitiesUseCase(ioDispatcher()),
                new SaveSelectedCityUseCase(cityRepository, ioDispatcher()),
                new RunCounter(preferenceStoreProvider.get()));
        ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
        ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
        return viewModel;
    }

    /**
     * Every use case built in this class runs on Dispatchers.IO from kotlinx.coroutines.
     */
    private CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    private SplashViewModel splashViewModel() {
        // One PreferenceStore is read here and shared by the RunCounter, ClosedBlocksStore and
        // BasketSyncStore of this view model, whereas basketSyncStore() would make a separate one.
        PreferenceStore preferenceStore = preferenceStoreProvider.get();
        // profileServiceProvider.get() is called once for each profile use case, and that provider
        // is not wrapped in DoubleCheck.
        SplashViewModel viewModel = new SplashViewModel(
                new UpdateProfileInfoUseCase(profileServiceProvider.get(), ioDispatcher()),
                new ClearUserSubscriptionsUseCase(profileServiceProvider.get(), ioDispatcher()),
                new RunCounter(preferenceStore),
                new ClosedBlocksStore(preferenceStore),
                new BasketSyncStore(preferenceStore),
                basketSyncManagerProvider.get(),
                userPrefsProvider.get(),
                PairedProviderFactory.create(
                        ContextAnalyticsFactory.newInstance(contextProvider.get(), apiServiceProvider.get()),
                        ioDispatcher()));
        ViewModelInjector.injectStoreNavigator(viewModel, storeNavigatorProvider.get());
        ViewModelInjector.injectOfflineQRCodeRepository(viewModel, offlineQRCodeRepositoryProvider.get());
        return viewModel;
    }

    @Override
    public ComponentRegistry componentRegistry() {
        // An anonymous registry is made on each call. It has no fields, so every getter call runs
        // its factory again and reads shared objects from the component's providers.
        return new ComponentRegistry() {
            @Override
            public NavigationPresenter getNavigationPresenter() {
                return navigationPresenter();
            }

            @Override
            public HomePresenter getMainPresenter() {
                return homePresenter();
            }

            @Override
            public ProductCountPresenter getProductCountPresenter() {
                // ProductCountPresenter, used by AddToBasketView, and EditCountPresenter below are
                // built from the same pair: a new BasketSyncController and the shared
                // BasketSyncManager.
                return app.rx.adapters.GraphicsProvider.provideGraphics(new ProviderModule(), 
                        basketSyncController(),
                        basketSyncManagerProvider.get());
            }

            @Override
            public FavoritePresenter getFavoritePresenter() {
                // Each call gets a new FavoritesManager from favoritesManager().
                return app.rx.adapters.ProviderModule_CreateFavoritePresenterFactory.create(new ProviderModule(), favoritesManager());
            }

            @Override
            public search.SearchPresenter getSearchResultsPresenter() {
                // The API is read once and reused for both the city and product repositories.
                SkladApi api = skladApiProvider.get();
                return app.rx.adapters.ShapeProvider.provideShape(new ProviderModule(), app.basket.SubscribeFactory.createInstance(
                        CityRepositoryFactory.newInstance(api),
                        ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get())));
            }

            @Override
            public PartnerCardPresenter getPartnerCardPresenter() {
                return app.rx.adapters.SerializerProvider.provideSerializer(new ProviderModule(),
                        ProductRepositoryFactory.newInstance(skladApiProvider.get(), trackingManagerProvider.get()));
            }

            @Override
            public CreativePresenter getCreativePresenter() {
                // Built from the same inputs as getCreativesPresenter further down, a new
                // CategoryRepository and the shared AdsManager, but through a different provider.
                return app.rx.adapters.ResourceProvider.provideResource(new ProviderModule(), new CategoryRepository(skladApiProvider.get()), adsManagerProvider.get());
            }

            @Override
            public app.account.LoyalCardPresenter getLoyalCardPresenter() {
                // Gets the Android context, the shared profile and offline QR code repositories,
                // and a new SubscriptionLoader.
                return app.rx.adapters.ViewModelProvider.provideViewModel(new ProviderModule(), contextProvider.get(), profileRepositoryProvider.get(),
                        subscriptionLoader(),
                        offlineQRCodeRepositoryProvider.get());
            }

            // basket screen
            @Override
            public app.basket.view.BasketPresenter getBasketPresenter() {
                return basketPresenter();
            }

            @Override
            public editcount.EditCountPresenter getEditCountPresenter() {
                // Same inputs as getProductCountPresenter: a new BasketSyncController and the
                // shared BasketSyncManager.
                return app.rx.adapters.ProviderModule_CreateEditCountPresenterFactory.create(new ProviderModule(), 
                        basketSyncController(),
                        basketSyncManagerProvider.get());
            }

            @Override
            public DiscountPresenter getDiscountPresenter() {
                return discountPresenter();
            }

            // favorites screen
            @Override
            public favorites.FavoritesPresenter getFavoritesPresenter() {
                // The favourites screen gets a new FavoritesManager and a new SubscriptionLoader
                // on each call.
                return new ProviderModule().createFavoritesPresenter(favoritesManager(), subscriptionLoader());
            }

            // checkout's replacements screen
            @Override
            public app.replacement2.ReplacementPresenter getReplacementPresenter() {
                // Uses the memoized replacement manager, so this screen and checkout see the same
                // replacement state.
                return app.rx.adapters.ProviderModule_CreateReplacementPresenterFactory.create(new ProviderModule(), basketReplacementManagerProvider.get());
            }

            // subscription screens: the subscription, its subscribe and period pages, the period's success
            @Override
            public main.SubscriptionPresenter getSubscriptionPresenter() {
                // Built from ProviderModule alone, with no repository or manager.
                return app.rx.adapters.FormatterProvider.provideFormatter(new ProviderModule());
            }

            @Override
            public subscribe.SubscribePresenter getSubscribePresenter() {
                // One SubscriptionLoader is created and passed both to the presenter and to the
                // sync use case, so both work on the same loader rather than on two separate ones.
                app.basket.SubscriptionLoader subscriptionLoader = subscriptionLoader();
                return app.rx.adapters.NavigatorProvider.provideNavigator(new ProviderModule(), subscriptionLoader, profileRepositoryProvider.get(),
                        app.di2.SyncUseCaseFactory.provideInstance(appModule, basketReplacementManager(), subscriptionLoader));
            }

            @Override
            public app.subscribe.base.SubscribeEditBasePresenter getSubscribeEditPresenter() {
                // Same wiring as getSubscribePresenter: one loader shared by the presenter and its
                // sync use case, plus the memoized replacement manager.
                app.basket.SubscriptionLoader subscriptionLoader = subscriptionLoader();
                return app.rx.adapters.SessionProvider.provideSession(new ProviderModule(), subscriptionLoader, profileRepositoryProvider.get(),
                        app.di2.SyncUseCaseFactory.provideInstance(appModule, basketReplacementManager(), subscriptionLoader));
            }

            @Override
            public app.presenter.CalleTecPresenter getCalleTecPresenter() {
                // CalleTecPresenter and ZaltaLioPresenter below take only the ApiService, not
                // SkladApi.
                return new ProviderModule().provideCalleTecPresenter(apiServiceProvider.get());
            }

            @Override
            public app.zaltalio.contract.ZaltaLioBasePresenter getZaltaLioPresenter() {
                return new app.zaltalio.ZaltaLioPresenter(apiServiceProvider.get());
            }

            @Override
            public app.payperiod.PayPeriodPresenter getPeriodPresenter() {
                // Qualified with DaggerAppComponent.this so the outer component's method runs. An
                // unqualified call would resolve to this registry method and call itself without
                // end.
                return DaggerAppComponent.this.getPeriodPresenter();
            }

            // notifications screen
            @Override
            public ui.notification.NotificationPresenter getNotificationListPresenter() {
                // The notification repository built on SkladApi is wrapped twice: first by
                // app.repository's factory, then by app.basket's.
                return app.rx.adapters.LoggerProvider.provideLogger(new ProviderModule(),
                        app.basket.NotificationRepositoryFactory.newInstance(
                                app.repository.NotificationRepositoryFactory.newNotificationRepository(skladApiProvider.get())));
            }

            @Override
            public app.presenter2.ProgramPresenter getProgramPresenter() {
                return app.rx.adapters.ProviderModule_ProvideProgramPresenterFactory.create(new ProviderModule());
            }

            // checkout's delivery confirmation
            @Override
            public app.orders.DeliveryConfirmOrderPresenter getDeliveryConfirmPresenter() {
                SkladApi api = skladApiProvider.get();
                // The API is read once. The order and product repositories both get the shared
                // tracking manager, and the other three repositories get only the API.
                return app.rx.adapters.ParserFactoryProvider.provideParserFactory(new ProviderModule(), new app.basket.PreOrderService(
                        OrderRepositoryFactory.newInstance(api, trackingManagerProvider.get()), new app.repository.BasketRepository(api),
                        PharmacyRepositoryProvider.newInstance(api), CityRepositoryFactory.newInstance(api),
                        ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get())));
            }

            // profile screen
            @Override
            public profile.ProfileEditPresenter getProfileEditPresenter() {
                // Returns profile.ProfileEditPresenter. This differs from the app.profile variant
                // that the component's own getProfileEditPresenter builds, though both take the
                // profile repository and a new CacheClearRepository.
                return new ProviderModule().provideProfilePresenter(profileRepositoryProvider.get(), cacheClearRepository());
            }

            // bank cards screen
            @Override
            public app.bindings.BindingsPresenter getBindingsPresenter() {
                // The bank cards screen gets the shared profile repository and a new
                // SubscriptionLoader.
                return app.rx.adapters.DispatcherProvider.provideDispatcher(new ProviderModule(), profileRepositoryProvider.get(),
                        subscriptionLoader());
            }

            // help and info pages: questions, feedback, legal information, distance sale
            @Override
            public faq.FaqPresenter getFaqPresenter() {
                // The questions page's presenter needs only a new FcmTokenSyncer;
                // getQuestionsPresenter on the component returns this same getter's result.
                return app.rx.adapters.InfoPagesProvider.provideFaqPresenter(new ProviderModule(), fcmTokenSyncer());
            }

            @Override
            public app.profileedit.ProfileEditPresenter createProfileEditPresenter() {
                // app.profileedit.ProfileEditPresenter, a third profile edit type, built with the
                // shared profile repository and a new FcmTokenSyncer.
                return app.rx.adapters.ProviderModule_ProvideProfileEditPresenterFactory.create(new ProviderModule(), profileRepositoryProvider.get(), fcmTokenSyncer());
            }

            @Override
            public legal.LegalInfoPresenter getLegalInfoPresenter() {
                // The legal information page reads from the ApiService.
                return app.rx.adapters.InfoPagesProvider.provideLegalInfoPresenter(new ProviderModule(), apiServiceProvider.get());
            }

            @Override
            public presentation.DistanceSalePresenter createPresenter() {
                // Constructed directly rather than through ProviderModule.
                return new presentation.impl.DistanceSalePresenterImpl(fcmTokenSyncer());
            }

            // loyalty programme and its more-info screen
            @Override
            public loyalty2.LoyaltyProgramPresenter getLoyaltyProgramPresenter() {
                // Gets the Android context and a new SubscriptionLoader.
                return app.rx.adapters.StoreProvider.provideStore(new ProviderModule(), contextProvider.get(), subscriptionLoader());
            }

            @Override
            public faq.InfoLoyaltyProgramMorePresenter provideInfoLoyaltyProgramMorePresenter() {
                // Builds a new subscription repository on the shared SkladApi and passes the
                // shared profile repository.
                return app.rx.adapters.ProviderModule_ProvideFaqPresenterFactory.create(new ProviderModule(),
                        app.repository.SubscriptionRepositoryProvider.newInstance(skladApiProvider.get()), profileRepositoryProvider.get());
            }

            // purchase history screen
            @Override
            public purchasehistory.PurchaseHistoryPresenter getPurchaseHistoryPresenter() {
                // The purchase history presenter gets a new order repository that carries the
                // shared tracking manager.
                return app.rx.adapters.ProviderModule_CreatePurchaseHistoryPresenterFactory.create(new ProviderModule(), 
                        OrderRepositoryFactory.newInstance(skladApiProvider.get(), trackingManagerProvider.get()));
            }

            // online payment (PayActivity)
            @Override
            public app.payment.PaymentPresenter getPaymentPresenter() {
                // Returns app.payment.PaymentPresenter, the type PayActivity's binder casts to,
                // built on the memoized replacement manager.
                return app.rx.adapters.ProviderModule_CreatePaymentPresenterFactory.create(new ProviderModule(), basketReplacementManager());
            }

            // an order's screen
            @Override
            public app.orderpayment.OrderPaymentPresenter getPurchasePresenter() {
                SkladApi api = skladApiProvider.get();
                // Builds its FcmTokenSyncer inline with the same factory call and arguments that
                // fcmTokenSyncer() uses.
                return new ProviderModule().createPurchasePresenter(basketReplacementManager(), basketSyncManagerProvider.get(),
                        app.repository.FcmTokenSyncerFactory.newInstance(api, profileRepositoryProvider.get()));
            }

            // search and barcode scan screens
            @Override
            public app.search2.SearchPresenter getSearchPresenter() {
                // Delegates to the component's searchPresenter.
                return searchPresenter();
            }

            @Override
            public banner.BannerPresenter getBannerPresenter() {
                // Delegates to the component's bannerPresenter.
                return bannerPresenter();
            }

            // product card
            @Override
            public app.productcard.ProductCardPresenter getProductPresenter() {
                SkladApi api = skladApiProvider.get();
                // One ProductRepository is made here for the interactor. favoritesManager() and
                // subscriptionLoader() each make their own repositories.
                app.repository.ProductRepository productRepository = ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get());
                return new ProviderModule().createProductPresenter(
                        new ProductDetailsInteractor(productRepository, PharmacyRepositoryProvider.newInstance(api),
                                CityRepositoryFactory.newInstance(api), profileRepositoryProvider.get()),
                        favoritesManager(), subscriptionLoader(), basketSyncManagerProvider.get(), userPrefsProvider.get());
            }

            @Override
            public product.ProductDetailsPresenter getProductDetailsPresenter() {
                // product.ProductDetailsPresenter, the type CreateProductReviewFragment's binder
                // casts to, built on a new product repository.
                return app.rx.adapters.MapperProvider.provideMapper(new ProviderModule(), 
                        ProductRepositoryFactory.newInstance(skladApiProvider.get(), trackingManagerProvider.get()));
            }

            // catalog tree and filters
            @Override
            public advertising.CreativesPresenter getCreativesPresenter() {
                // Same inputs as getCreativePresenter above, through ThemeProvider.
                return app.rx.adapters.ThemeProvider.provideTheme(new ProviderModule(), new CategoryRepository(skladApiProvider.get()), adsManagerProvider.get());
            }

            @Override
            public app.catalog3.CatalogPresenter getCatalogPresenter() {
                // The catalog presenter combines a new ProductFilterLoader, FavoritesManager and
                // SubscriptionLoader with the shared AdsManager.
                return app.rx.adapters.SpriteRendererProvider.provideSpriteRenderer(new ProviderModule(), productFilterLoader(), favoritesManager(), subscriptionLoader(),
                        adsManagerProvider.get());
            }

            @Override
            public filter.FilterPresenter getFilterPresenter() {
                // filterService() makes a new FilterService on each call, so this presenter and
                // the attribute presenter below do not share one.
                return app.rx.adapters.ProviderModule_CreateFilterPresenterFactory.create(new ProviderModule(), new app.repository.FilterRepository(skladApiProvider.get()), filterService());
            }

            @Override
            public app.filter3.FilterAttributePresenter getFilterAttributePresenter() {
                // Gets its own FilterService from filterService().
                return new ProviderModule().createFilterAttributePresenter(filterService());
            }

            // checkout, step one
            @Override
            public delivery.DeliveryPresenter getDeliveryPresenter() {
                // Qualified for the same reason as getPeriodPresenter above: without
                // DaggerAppComponent.this, the call would resolve to this registry method.
                return DaggerAppComponent.this.getDeliveryPresenter();
            }

            // checkout, step two, the order's success and the seller's details
            @Override
            public order.view.BaseOrderPresenter getOrderPresenter() {
                // The registry name differs from the component's createOrderSuccessPresenter,
                // which this forwards to. That call needs no qualifier because the registry has no
                // method of that name.
                return createOrderSuccessPresenter();
            }

            @Override
            public seller.SellerPresenter getSellerPresenter() {
                // Forwards to createSellerDetailsPresenter. Its seller.SellerDetailsPresenter
                // result is returned here as seller.SellerPresenter.
                return createSellerDetailsPresenter();
            }

            @Override
            public checkout.PickupPresenter getPickupPresenter() {
                // Shares pickupPresenter() with the component's getPaymentPresenter.
                return pickupPresenter();
            }

            // pharmacies from the drawer: the screen, its list and map pages; a seller's information
            @Override
            public app.citypicker.CityPickerPresenter getCityPickerPresenter() {
                // Takes a new pharmacy repository and the user preferences from userPrefsProvider.
                return app.rx.adapters.PharmaciesPresenterProviders.provideCityPickerPresenter(new ProviderModule(), PharmacyRepositoryProvider.newInstance(skladApiProvider.get()),
                        userPrefsProvider.get());
            }

            @Override
            public pharmacy.list.PharmacyListPresenter getPharmacyPresenter() {
                // The pharmacy list and pharmacies screen presenters are built from ProviderModule
                // alone.
                return app.rx.adapters.PharmaciesPresenterProviders.providePharmacyPresenter(new ProviderModule());
            }

            @Override
            public pharmacies.PharmaciesPresenter getPharmaciesPresenter() {
                return app.rx.adapters.PharmaciesPresenterProviders.providePharmaciesPresenter(new ProviderModule());
            }

            @Override
            public seller.SellerInfoPresenter getSellerInfoPresenter() {
                // Constructed directly with a new FcmTokenSyncer built on the shared SkladApi and
                // profile repository.
                return new seller.impl.SellerInfoPresenterImpl(
                        app.repository.FcmTokenSyncerFactory.newInstance(skladApiProvider.get(), profileRepositoryProvider.get()));
            }

            // discount pages: a category's discounts, an offer, a coupon
            @Override
            public product.config.ConfigPresenter getConfigPresenter() {
                // The category discounts page reads a new FilterRepository.
                return app.rx.adapters.TimerProvider.provideTimer(new ProviderModule(), new app.repository.FilterRepository(skladApiProvider.get()));
            }

            @Override
            public app.offers.OffersPresenter getOffersPresenter() {
                return app.rx.adapters.ParserProvider.provideParser(new ProviderModule());
            }

            @Override
            public app.coupon.base.CouponPresenter getCouponPresenter() {
                // The coupon presenter needs only the shared profile repository.
                return app.rx.adapters.ObserverProvider.provideObserver(new ProviderModule(), profileRepositoryProvider.get());
            }

            // discount pages: a partner's action
            @Override
            public app.orders.presenter.OrdersPresenter getOrdersPresenter() {
                // The partner action page gets a new product repository that carries the shared
                // tracking manager.
                return app.rx.adapters.ScannerProvider.provideScanner(new ProviderModule(),
                        ProductRepositoryFactory.newInstance(skladApiProvider.get(), trackingManagerProvider.get()));
            }
        };
    }

    /**
     * Each call runs the repository factories' newInstance methods again. The SkladApi, tracking
     * manager and profile repository come from memoized providers.
     */
    private app.basket.FavoritesManager favoritesManager() {
        SkladApi api = skladApiProvider.get();
        return app.basket.BasketInteractorFactory.createInteractor(app.repository.FavoritesRepositoryFactory.newInstance(api),
                CityRepositoryFactory.newInstance(api), ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get()),
                profileRepositoryProvider.get());
    }

    /**
     * Each call makes a new loader with new product, city, filter and category repositories over
     * the API read once here.
     */
    private app.basket.ProductFilterLoader productFilterLoader() {
        SkladApi api = skladApiProvider.get();
        return new app.basket.ProductFilterLoader(ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get()),
                CityRepositoryFactory.newInstance(api), new app.repository.FilterRepository(api), new CategoryRepository(api));
    }

    /**
     * Each call makes a new service, with the filter and city repositories built over the API read
     * once here.
     */
    private app.basket.FilterService filterService() {
        SkladApi api = skladApiProvider.get();
        return new app.basket.FilterService(new app.repository.FilterRepository(api), CityRepositoryFactory.newInstance(api));
    }

    @Override
    public void inject(com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragment fragment) {
        // Only the ads and tracking managers are set here, through SubCategoryFragmentInjector; no
        // presenter is built for this fragment.
        com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragmentInjector.setAdManager(fragment, adsManagerProvider.get());
        com.renrevia.sklad.ui.catalog.sub_category.SubCategoryFragmentInjector.setAnalyticsTracker(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragment fragment) {
        // Same two setters as SubCategoryFragment, through ListProductByCategoryFragmentInjector.
        com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragmentInjector.setAdManager(fragment, adsManagerProvider.get());
        com.renrevia.sklad.ui.catalog.list_product_by_category.ListProductByCategoryFragmentInjector.setAnalyticsTracker(fragment, trackingManagerProvider.get());
    }

    /**
     * Many presenters call this, and each call goes through SubscriptionFactory again with new
     * subscription and city repositories; only the profile repository is shared.
     */
    private app.basket.SubscriptionLoader subscriptionLoader() {
        SkladApi api = skladApiProvider.get();
        return app.basket.SubscriptionFactory.createInstance(profileRepositoryProvider.get(),
                app.repository.SubscriptionRepositoryProvider.newInstance(api), CityRepositoryFactory.newInstance(api));
    }

    /**
     * A new controller on each call, over the shared profile repository and sync manager and a new
     * API repository.
     */
    private BasketSyncController basketSyncController() {
        return app.basket.BasketSyncControllerFactory.newInstance(profileRepositoryProvider.get(),
                ApiRepositoryProvider.newInstance(skladApiProvider.get()), basketSyncManagerProvider.get());
    }

    /**
     * The API, profile, city and product repositories are read or made once, so the interactor and
     * the content loader share them. favoritesManager() and subscriptionLoader() still make their
     * own repositories.
     */
    private HomePresenter homePresenter() {
        SkladApi api = skladApiProvider.get();
        app.repository.ProfileRepository profileRepository = profileRepositoryProvider.get();
        app.repository.CityRepository cityRepository = CityRepositoryFactory.newInstance(api);
        app.repository.ProductRepository productRepository = ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get());
        return app.rx.adapters.TransitionProvider.provideTransition(new ProviderModule(), 
                new ProductDetailsInteractor(productRepository, PharmacyRepositoryProvider.newInstance(api), cityRepository, profileRepository),
                new HomeContentLoader(productRepository, new BannerOffersLoader(api), cityRepository,
                        OrderRepositoryFactory.newInstance(api, trackingManagerProvider.get()), profileRepository, adsManagerProvider.get()),
                favoritesManager(),
                subscriptionLoader(),
                basketSyncManagerProvider.get(),
                new app.basket.NotificationRepository(app.repository.NotificationRepositoryFactory.newNotificationRepository(api)),
                new AdvertRepository(api));
    }

    /**
     * The city and product repositories made here go only to HomeScreenLoader; the favourites and
     * subscription helpers build their own.
     */
    private DiscountPresenter discountPresenter() {
        SkladApi api = skladApiProvider.get();
        app.repository.CityRepository cityRepository = CityRepositoryFactory.newInstance(api);
        app.repository.ProductRepository productRepository = ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get());
        return new ProviderModule().createDiscountPresenter(
                new app.basket.HomeScreenLoader(productRepository, new BannerOffersLoader(api), cityRepository),
                favoritesManager(),
                subscriptionLoader());
    }

    @Override
    public void inject(DiscountFragment fragment) {
        // Only the tracking manager is set on this fragment; the discount presenter comes from the
        // registry's getDiscountPresenter.
        DiscountFragmentInjector.setFragmentDependency(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(app.purchasehistory2.PurchaseHistoryFragment fragment) {
        // These fields are written directly from another package, so they must stay public.
        fragment.eshopAdsManager = adsManagerProvider.get();
        fragment.eshopTrackingManager = trackingManagerProvider.get();
    }

    @Override
    public void inject(favorites.FavoritesFragment fragment) {
        favorites.FavoritesInjector.injectAdsPresenter(fragment, adsManagerProvider.get());
        favorites.FavoritesInjector.injectAnalyticsTracker(fragment, trackingManagerProvider.get());
    }

    @Override
    public app.profile.ProfileEditPresenter getProfileEditPresenter() {
        // Builds the app.profile variant that ProfileEditFragment's binder casts to, through a
        // different provider than the registry's profile.ProfileEditPresenter.
        return app.rx.adapters.ProviderModule_ProvideProfilePresenterFactory.create(new ProviderModule(), profileRepositoryProvider.get(), cacheClearRepository());
    }

    /**
     * Each call makes a new repository over the shared SkladApi and offline QR code repository.
     */
    private app.repository.CacheClearRepository cacheClearRepository() {
        return new app.repository.CacheClearRepository(skladApiProvider.get(), offlineQRCodeRepositoryProvider.get());
    }

    @Override
    public void inject(com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramFragment fragment) {
        // The loyalty programme fragment gets only the tracking manager.
        com.renrevia.sklad.ui.info.loyalty.program.LoyaltyProgramComponentInjector.setComponent(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(com.renrevia.sklad.ui.profile.profile_edit.ProfileEditFragment fragment) {
        // The profile edit fragment gets only the tracking manager here; its presenter comes
        // through getProfileEditPresenter.
        com.renrevia.sklad.ui.profile.profile_edit.ProfileEditInjector.setScreenTracker(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(MainFragment fragment) {
        // Written directly from another package, so MainFragment's two fields must stay public.
        fragment.eshopAdsManager = adsManagerProvider.get();
        fragment.eshopTrackingManager = trackingManagerProvider.get();
    }

    @Override
    public void inject(com.renrevia.sklad.ui.loyal.card.LoyalCardFragment fragment) {
        // The loyalty card fragment gets only the tracking manager, through
        // LoyalCardNavigatorInjector.
        com.renrevia.sklad.ui.loyal.card.LoyalCardNavigatorInjector.injectNavigator(fragment, trackingManagerProvider.get());
    }

    /**
     * The API, profile, city and product repositories are made once and shared by this method's
     * ProductFilterLoader and ProductDetailsInteractor. favoritesManager() and
     * subscriptionLoader() still make their own repositories.
     */
    private app.basket.view.BasketPresenter basketPresenter() {
        SkladApi api = skladApiProvider.get();
        app.repository.ProfileRepository profileRepository = profileRepositoryProvider.get();
        app.repository.CityRepository cityRepository = CityRepositoryFactory.newInstance(api);
        app.repository.ProductRepository productRepository = ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get());
        return app.rx.adapters.ControllerProvider.provideController(new ProviderModule(), 
                new app.repository.BasketRepository(api),
                basketSyncManagerProvider.get(),
                subscriptionLoader(),
                favoritesManager(),
                new app.basket.ProductFilterLoader(productRepository, cityRepository,
                        new app.repository.FilterRepository(api), new app.repository.CategoryRepository(api)),
                new ProductDetailsInteractor(productRepository, PharmacyRepositoryProvider.newInstance(api), cityRepository, profileRepository));
    }

    @Override
    public void inject(app.basket3.BasketFragment fragment) {
        // The basket fragment gets the ads and tracking managers; its presenter comes from the
        // registry's getBasketPresenter.
        app.basket3.BasketInjectors.injectAdsController(fragment, adsManagerProvider.get());
        app.basket3.BasketInjectors.injectAnalyticsTracker(fragment, trackingManagerProvider.get());
    }

    /**
     * The API and profile repository are read once and passed to the FcmTokenSyncer and
     * repositories built here; favoritesManager() and subscriptionLoader() each make their own.
     */
    private NavigationPresenter navigationPresenter() {
        SkladApi api = skladApiProvider.get();
        app.repository.ProfileRepository profileRepository = profileRepositoryProvider.get();
        return app.rx.adapters.StateProvider.provideState(new ProviderModule(), 
                new app.repository.FcmTokenSyncer(api, profileRepository),
                new app.repository.BasketRepository(api),
                profileRepository,
                favoritesManager(),
                basketSyncManagerProvider.get(),
                new app.basket.NotificationRepository(app.repository.NotificationRepositoryFactory.newNotificationRepository(api)),
                subscriptionLoader(),
                offlineQRCodeRepositoryProvider.get(),
                userPrefsProvider.get());
    }

    // search and barcode scan screens
    @Override
    public void inject(com.renrevia.sklad.ui.main.search_product.SearchProductsFragment fragment) {
        // The fragment gets the ads and tracking managers here; its presenter comes from
        // searchPresenter through the fragment's binder.
        com.renrevia.sklad.ui.main.search_product.SearchProductsDependencies.setAdsLoader(fragment, adsManagerProvider.get());
        com.renrevia.sklad.ui.main.search_product.SearchProductsDependencies.setAnalytics(fragment, trackingManagerProvider.get());
    }

    @Override
    public app.search2.SearchPresenter searchPresenter() {
        SkladApi api = skladApiProvider.get();
        // The search presenter gets a GroupProductInteractor over new product and city
        // repositories, plus the shared ads manager.
        return app.rx.adapters.AssetProvider.provideAsset(new ProviderModule(), new app.basket.GroupProductInteractor(
                ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get()), CityRepositoryFactory.newInstance(api)),
                adsManagerProvider.get());
    }

    @Override
    public banner.BannerPresenter bannerPresenter() {
        // Built from ProviderModule alone.
        return app.rx.adapters.ProviderModule_CreateBannerPresenterFactory.create(new ProviderModule());
    }

    @Override
    public void inject(CategoriesFragment fragment) {
        CategoriesFragmentInjector.setAdConfig(fragment, adsManagerProvider.get());
        // The categories fragment gets the ads and tracking managers.
        CategoriesFragmentInjector.setScreenTracker(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
        MainActivityInjector.injectStartupTask(activity, adsManagerProvider.get());
        MainActivityInjector.injectSecondaryStartupTask(activity, trackingManagerProvider.get());
        // The navigator holder here and the router on the last line both come from the one
        // memoized Cicerone. Cicerone routes commands from that router to whatever navigator is
        // set on that holder.
        MainActivityInjector.injectEventListenerRegistry(activity, mainCiceroneProvider.get().getNavigatorHolder());
        // A new NotificationStore over a new PreferenceStore, as in the GlobalActivity injection.
        MainActivityInjector.injectNotificationStore(activity, new NotificationStore(preferenceStoreProvider.get()));
        MainActivityInjector.injectSessionManager(activity, offlineQRCodeRepositoryProvider.get());
        MainActivityInjector.injectRouter(activity, mainCiceroneProvider.get().getRouter());
    }

    @Override
    public void inject(app.binding.ReplaceAppDialog dialog) {
        // Uses the router of the same memoized Cicerone as MainActivity, so the dialog's commands
        // go through MainActivity's navigator holder.
        app.binding.FieldBinder.bind(dialog, mainCiceroneProvider.get().getRouter());
    }

    @Override
    public app.auth.LoginPresenterBase getRateRequestPresenter() {
        // A new presenter built on the ApiService each call.
        return app.rx.adapters.ProviderModule_ProvideLoginPresenterFactory.create(new ProviderModule(), apiServiceProvider.get());
    }

    @Override
    public void inject(app.binding2.PromoCodeDialog dialog) {
        // The promo code dialog gets a new SubscriptionLoader.
        app.binding2.BindingHelper.bindToolbar(dialog, subscriptionLoader());
    }

    @Override
    public void inject(TabContainerFragment fragment) {
        // Every tab container gets the same memoized RouterStore instance, together with the
        // shared offline QR code repository.
        TabContainerInjector.setPresenterStore(fragment, routerStoreProvider.get());
        TabContainerInjector.setSessionManager(fragment, offlineQRCodeRepositoryProvider.get());
    }

    public static final class Builder {
        private AppModule appModule;
        private RouterProvider routerProvider;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder routerProvider(RouterProvider routerProvider) {
            this.routerProvider = routerProvider;
            return this;
        }

        public AppComponent build() {
            // Unset modules fall back to defaults: a new AppModule and a new RouterProvider.
            // build() therefore never passes null to the constructor.
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (routerProvider == null) {
                routerProvider = new RouterProvider();
            }
            // Each build() call creates a separate component with its own memoized objects.
            return new DaggerAppComponent(appModule, routerProvider);
        }
    }

    // product card
    @Override
    public void inject(com.renrevia.sklad.ui.product.product.ProductFragment fragment) {
        // The product fragment gets the tracking manager; its presenter type,
        // productview.ProductPresenter, is supplied through the fragment's own createPresenter.
        com.renrevia.sklad.ui.product.product.ProductFragmentInjector.inject(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(app.ui.adapters.PromoSetAllFragment fragment) {
        SkladApi api = skladApiProvider.get();
        // interactor and basketSyncManager are written directly from another package, so they must
        // stay public. The interactor is new for each injection, while the sync manager is shared.
        fragment.interactor = new ProductDetailsInteractor(ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get()),
                PharmacyRepositoryProvider.newInstance(api), CityRepositoryFactory.newInstance(api), profileRepositoryProvider.get());
        fragment.basketSyncManager = basketSyncManagerProvider.get();
    }

    // checkout, step one
    @Override
    public void inject(com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneFragment fragment) {
        // The first checkout step gets the tracking manager; its delivery presenter comes from
        // getDeliveryPresenter.
        com.renrevia.sklad.ui.basket.order.first_step.CreateOrderStepOneInjector.injectDependency(fragment, trackingManagerProvider.get());
    }

    @Override
    public delivery.DeliveryPresenter getDeliveryPresenter() {
        // The API and the profile, city, basket, pharmacy and order repositories are each made
        // once and shared across the services built below. The product repository is made inline
        // for the pre-order loader only.
        SkladApi api = skladApiProvider.get();
        app.repository.ProfileRepository profileRepository = profileRepositoryProvider.get();
        app.repository.CityRepository cityRepository = CityRepositoryFactory.newInstance(api);
        app.repository.BasketRepository basketRepository = new app.repository.BasketRepository(api);
        app.repository.PharmacyRepository pharmacyRepository = PharmacyRepositoryProvider.newInstance(api);
        app.repository.OrderRepository orderRepository = OrderRepositoryFactory.newInstance(api, trackingManagerProvider.get());
        return app.rx.adapters.EventBusProvider.provideEventBus(new ProviderModule(), 
                new app.basket.BasketDeliveryInfoService(profileRepository, basketRepository, cityRepository,
                        app.repository.FcmTokenSyncerFactory.newInstance(api, profileRepository)),
                new app.basket.PreOrderLoader(basketRepository, ProductRepositoryFactory.newInstance(api, trackingManagerProvider.get()),
                        cityRepository, profileRepository, pharmacyRepository),
                new app.basket.StockImageLoader(contextProvider.get(), pharmacyRepository),
                new app.basket.DeliveryCheckService(cityRepository, orderRepository, basketRepository),
                basketSyncManagerProvider.get(),
                new app.basket.DeliveryCheckInteractor(cityRepository, orderRepository, profileRepository, basketRepository, pharmacyRepository),
                userPrefsProvider.get());
    }

    @Override
    public app.basket.BasketReplacementManager basketReplacementManager() {
        // DoubleCheck returns the same instance on every call.
        return basketReplacementManagerProvider.get();
    }

    // checkout, step two, the order's success and the seller's details
    @Override
    public order.view.BaseOrderPresenter createOrderSuccessPresenter() {
        SkladApi api = skladApiProvider.get();
        // Gets new order, basket and FcmTokenSyncer objects, plus the shared sync manager and
        // replacement manager.
        return app.rx.adapters.ListenerProvider.provideListener(new ProviderModule(), OrderRepositoryFactory.newInstance(api, trackingManagerProvider.get()),
                new app.repository.BasketRepository(api), app.repository.FcmTokenSyncerFactory.newInstance(api, profileRepositoryProvider.get()),
                basketSyncManagerProvider.get(), basketReplacementManager());
    }

    @Override
    public seller.SellerDetailsPresenter createSellerDetailsPresenter() {
        // The module's result is cast to seller.SellerDetailsPresenter, and the cast throws
        // ClassCastException if it is any other type.
        return (seller.SellerDetailsPresenter) new ProviderModule().createSellerPresenter(
                app.repository.FcmTokenSyncerFactory.newInstance(skladApiProvider.get(), profileRepositoryProvider.get()));
    }

    /**
     * Serves both the registry's getPickupPresenter and getPaymentPresenter below. Each call runs
     * the factory again with new basket, city, stock image and FcmTokenSyncer objects, while the
     * replacement manager is shared.
     */
    private checkout.PickupPresenter pickupPresenter() {
        SkladApi api = skladApiProvider.get();
        app.repository.ProfileRepository profileRepository = profileRepositoryProvider.get();
        return app.rx.adapters.ValidatorProvider.provideValidator(new ProviderModule(),
                new app.basket.PreOrderInteractor(new app.repository.BasketRepository(api), CityRepositoryFactory.newInstance(api), profileRepository),
                basketReplacementManager(),
                new app.basket.StockImageLoader(contextProvider.get(), PharmacyRepositoryProvider.newInstance(api)),
                app.repository.FcmTokenSyncerFactory.newInstance(api, profileRepository),
                subscriptionLoader());
    }

    @Override
    public payment.BasePresenter getPaymentPresenter() {
        // Returns a new pickup presenter, typed as payment.BasePresenter.
        return pickupPresenter();
    }

    @Override
    public void inject(com.renrevia.sklad.ui.basket.order.second_step.CreateOrderStepTwoFragment fragment) {
        // The second checkout step gets only the tracking manager.
        com.renrevia.sklad.ui.basket.order.second_step.FragmentInjector.injectAnalytics(fragment, trackingManagerProvider.get());
    }

    @Override
    public void inject(com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessFragment fragment) {
        com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessInjector.setAdManager(fragment, adsManagerProvider.get());
        // The order success fragment gets the ads and tracking managers.
        com.renrevia.sklad.ui.basket.success_create_order.OrderSuccessInjector.setScreenTracker(fragment, trackingManagerProvider.get());
    }

    @Override
    public app.payperiod.PayPeriodPresenter getPeriodPresenter() {
        // A new SubscriptionLoader is made for each period presenter; the registry's
        // getPeriodPresenter forwards here.
        return new ProviderModule().providePeriodPresenter(subscriptionLoader());
    }

    // notifications screen
    @Override
    public void inject(notification.NotificationFragment fragment) {
        // The notifications fragment gets only the tracking manager.
        notification.NotificationFragmentBinder.injectComponent(fragment, trackingManagerProvider.get());
    }

    @Override
    public ui.notification.NotificationPresenter notificationPresenter() {
        // Creates a new registry only to call one getter, so the result matches calling
        // getNotificationListPresenter directly.
        return componentRegistry().getNotificationListPresenter();
    }

    @Override
    public app.questions.QuestionsBasePresenter getQuestionsPresenter() {
        // Returns the registry's faq.FaqPresenter under the app.questions.QuestionsBasePresenter
        // type.
        return componentRegistry().getFaqPresenter();
    }

    /** The help and info pages' repository (questions, feedback, distance sale). */
    private app.repository.FcmTokenSyncer fcmTokenSyncer() {
        // Each call builds a new FcmTokenSyncer over the shared SkladApi and profile repository.
        return app.repository.FcmTokenSyncerFactory.newInstance(skladApiProvider.get(), profileRepositoryProvider.get());
    }
}
