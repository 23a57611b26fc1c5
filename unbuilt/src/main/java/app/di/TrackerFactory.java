package app.di;

import android.content.Context;

import app.navigation3.AppRouter;
import app.navigation4.StoreNavigator;

import wm.a_2;

/**
 * Provider for a StoreNavigator. Context and AppRouter are resolved from their providers on each
 * get(), not at construction.
 */
public final class TrackerFactory implements a_2<StoreNavigator> {

    private final RouterProvider module;
    private final a_2<Context> contextProvider;
    private final a_2<AppRouter> settingsProvider;

    public TrackerFactory(RouterProvider module, a_2<Context> contextProvider,
            a_2<AppRouter> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static TrackerFactory create(RouterProvider module, a_2<Context> contextProvider,
            a_2<AppRouter> settingsProvider) {
        return new TrackerFactory(module, contextProvider, settingsProvider);
    }

    public static StoreNavigator provideTracker(RouterProvider module, Context context, AppRouter appRouter) {
        return fl.b_2.b(module.createNavigator(context, appRouter));
    }

    @Override
    public StoreNavigator get() {
        // module.createNavigator runs on every call, and this class keeps no instance between
        // calls.
        return provideTracker(module, contextProvider.get(), settingsProvider.get());
    }
}
