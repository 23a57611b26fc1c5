/*
 * Builds the objects the factories in this package hand out: an ObjectBox store and its
 * PhoneNumbersEntity box, SharedPreferences, an OkHttpClient that feeds three API interfaces,
 * tracking and ads wrappers, and basket coordination objects. The module keeps no fields, so each
 * result depends only on its parameters or on application singletons. Callers wire the chain
 * through these parameters. For example, provideEntityBox needs the BoxStore from provideBoxStore,
 * the API methods need the client from provideSessionStore, and provideWrapper needs
 * provideAdapter's TrackingManager.
 */
package app.di2;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;
import app.basket.SubscriptionLoader;

import android.content.Context;
import android.content.SharedPreferences;

import api.ApiService;
import app.api2.MarketingApi;
import app.api2.SkladApi;
import app.api2.ApiFactory;
import app.storage.PreferenceStore;

import app.basket2.OfflineQRCodeRepositoryImpl;
import app.basket2.OrderStatusPollerImpl;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.OrderStatusPoller;
import app.basket2.UserPrefs;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.db.MyObjectBox;
import com.renrevia.sklad.data.db.PhoneNumbersEntity;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsTrackingManager;
import app.eshop.ads.EshopAdsManager;
import app.eshop.ads.TrackingManager;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import okhttp3.OkHttpClient;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

public class AppModule {

    BoxStore provideBoxStore( Context context) {
        // Each call runs build() again on the ObjectBox builder, with concurrent read transactions
        // capped at 500 through maxReaders.
        return MyObjectBox.builder().androidContext(context).maxReaders(500).build();
    }

    SharedPreferences providePreferences( Context context) {
        // Because the fixed name "preferences" is used with MODE_PRIVATE, every caller gets the
        // same app-private preferences file, whichever Context is passed.
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    OfflineQRCodeRepository provideController( ProfileRepository orderRepository,  PreferenceStore preferenceStore) {
        return new OfflineQRCodeRepositoryImpl(orderRepository, preferenceStore);
    }

    OkHttpClient provideSessionStore() {
        // The client is built from the AprilApp and UserPrefs singletons rather than from
        // parameters, so it does not depend on the injected Context.
        return ApiFactory.createOkHttpClient(AprilApp.getInstance(), UserPrefs.getInstance());
    }

    /**
     * This method and the next two each turn the same kind of client into a different API
     * interface through ApiFactory.
     */
    MarketingApi provideRepositoryOne( OkHttpClient client) {
        return ApiFactory.createMarketingApi(client);
    }

    SkladApi provideRepositoryTwo( OkHttpClient client) {
        return ApiFactory.createApiService(client);
    }

    ApiService provideRepositoryThree( OkHttpClient client) {
        return ApiFactory.createGeneralApi(client);
    }

    Box<PhoneNumbersEntity> provideEntityBox( BoxStore box) {
        // The returned box belongs to the given store, so it is only usable while that store is.
        return box.boxFor(PhoneNumbersEntity.class);
    }

    AdsManager provideWrapper( TrackingManager adapter) {
        // Wraps the given TrackingManager in an EshopAdsManager. When wired through
        // WrapperFactory, the AdsManager sits on top of provideAdapter's AnalyticsTrackingManager.
        return new EshopAdsManager(adapter);
    }

    TrackingManager provideAdapter( Context context) {
        return new AnalyticsTrackingManager(context);
    }

    Context provideContext() {
        // Returns the application object from AprilApp.getInstance(), not an activity context.
        return AprilApp.getInstance();
    }

    UserPrefs provideSettings() {
        return UserPrefs.getInstance();
    }

    OrderStatusPoller provideSyncUseCase( BasketReplacementManager coordinator, SubscriptionLoader fcmTokenUseCase) {
        return new OrderStatusPollerImpl(coordinator, fcmTokenUseCase);
    }

    BasketReplacementManager provideCoordinator( BasketRepository cart, CityRepository city, ProductRepository products,
                                                 OrderRepository orders, FcmTokenSyncer fcm,
                                                 BasketSyncManager sync, PharmacyRepository pharmacies) {
        // The seven dependencies go to BasketReplacementManager's constructor in parameter order;
        // CoordinatorFactory passes them in that same order.
        return new BasketReplacementManager(cart, city, products, orders, fcm, sync, pharmacies);
    }
}
