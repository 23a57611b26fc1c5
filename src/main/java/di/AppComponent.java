package di;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;
import app.rx.adapters.ComponentRegistry;
import app.permission.PermissionRequestFragment;
import app.splash.SplashFragment;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import io.objectbox.BoxStore;

/**
 * The application's dependency graph.
 */
public interface AppComponent {

    BoxStore boxStore();

    AdsManager adsManager();

    TrackingManager trackingManager();

    ComponentRegistry componentRegistry();

    void inject(GlobalActivity activity);

    void inject(SplashFragment fragment);

    void inject(PermissionRequestFragment fragment);
}
