/*
 * Application base that builds the Dagger component, keeps a static context, main-thread handler
 * and instance, and starts libraries at launch. onCreate fills the static fields first. Only in
 * the main process does it fetch the store and both managers from the component, run the subclass
 * hook initLibraries, and start sync and session tracking. The Rx error handler, AppMetrica and
 * MapKit are set up in every process. createApp supplies the object that getInstance returns
 * afterwards.
 */
package com.renrevia.sklad;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;
import app.rx.adapters.ComponentRegistry;

import com.yandex.mapkit.MapKitFactory;

import di.AppComponent;
import di.DaggerAppComponent;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.objectbox.BoxStore;

import java.util.List;

import androidx.multidex.MultiDex;
import io.reactivex.plugins.RxJavaPlugins;

abstract class BaseApplication extends Application {

    public static volatile Handler mainHandler;
    public static volatile Context appContext;
    @Deprecated
    private BoxStore boxStore;
    private static AprilApp instance;
    private AdsManager syncManager;
    private TrackingManager pushManager;
    private AppComponent appComponent;

    protected abstract AprilApp createApp();

    protected abstract void initLibraries();

    private void initAppMetrica() {
        AppMetricaConfig config =
                AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                        .withLocationTracking(false)
                        .build();

        AppMetrica.activate(this.getApplicationContext(), config);
        AppMetrica.enableActivityAutoTracking(this);
    }

    private void initMapKit() {
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
        MapKitFactory.setLocale("RU_ru");
    }

    /**
     * True only when some running process has both this pid and a process name equal to the
     * package name; a secondary process named package:suffix fails the match, as does a null
     * ActivityManager.
     */
    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
            String packageName = getPackageName();
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                if (info.pid == pid && packageName.equals(info.processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so extra dex files are loaded before code in them is first needed.
        MultiDex.install(this);
    }

    /** The same component, under the name some screens ask for it by. */
    public AppComponent getComponent() {
        return getAppComponent();
    }

    /**
     * Built on first call and cached; later calls, including those through getComponent and
     * getRepository, return that same component.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        try {
            // Set before super.onCreate so the static context exists during it; a failure is
            // swallowed and the lookup is retried afterwards.
            appContext = getApplicationContext();
        } catch (Throwable ignore) {
            //ignore
        }
        super.onCreate();
        if (appContext == null) appContext = getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());
        instance = createApp();
        // startSync and startPush dereference the managers, so the assignments must come first;
        // outside the main process boxStore and both managers stay null and neither start runs.
        if (isMainProcess()) {
            boxStore = getAppComponent().boxStore();
            syncManager = getAppComponent().adsManager();
            pushManager = getAppComponent().trackingManager();
            initLibraries();
            startSync();
            startPush();
        }
        // Registered in every process, not only the main one.
        RxJavaPlugins.setErrorHandler(BaseApplication::onRxError);

        initAppMetrica();

        initMapKit();
    }

    public static AprilApp getInstance() {
        return instance;
    }

    public ComponentRegistry getRepository() {
        return getAppComponent().componentRegistry();
    }

    private static void onRxError(Throwable throwable) throws Exception {

    }

    /**
     * Null before onCreate and in any process other than the main one.
     */
    public BoxStore getBoxStore() {
        return boxStore;
    }

    private void startSync() {
        syncManager.initSdk();
    }

    private void startPush() {
        pushManager.trackSession();
    }

}
