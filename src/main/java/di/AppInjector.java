package di;

import com.renrevia.sklad.AprilApp;

/**
 * Entry point for classes that the framework creates (activities, fragments, dialogs): they take
 * their dependencies from the application's component.
 */
public final class AppInjector {

    private AppInjector() {
    }

    public static AppComponent get() {
        return getAppComponent();
    }

    public static AppComponent getComponent() {
        return getAppComponent();
    }

    public static AppComponent getAppComponent() {
        return AprilApp.getInstance().getAppComponent();
    }
}
