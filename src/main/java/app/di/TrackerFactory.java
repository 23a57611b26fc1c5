/*
 * Dagger-style provider that builds a StoreNavigator through RouterProvider.createNavigator. The
 * Context and AppRouter providers are resolved on every get, so each call passes their current
 * results and asks the module for a navigator again.
 */
package app.di;

import dagger.internal.Preconditions;

import android.content.Context;

import app.navigation3.AppRouter;
import app.navigation4.StoreNavigator;

import javax.inject.Provider;

public final class TrackerFactory implements Provider<StoreNavigator> {

    private final RouterProvider module;
    private final Provider<Context> contextProvider;
    private final Provider<AppRouter> settingsProvider;

    public TrackerFactory(RouterProvider module, Provider<Context> contextProvider,
            Provider<AppRouter> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static TrackerFactory create(RouterProvider module, Provider<Context> contextProvider,
            Provider<AppRouter> settingsProvider) {
        return new TrackerFactory(module, contextProvider, settingsProvider);
    }

    /**
     * Can be called directly when a Context and an AppRouter are already available; a null
     * navigator from the module throws a NullPointerException.
     */
    public static StoreNavigator provideTracker(RouterProvider module, Context context, AppRouter appRouter) {
        return Preconditions.checkNotNullFromProvides(module.createNavigator(context, appRouter));
    }

    @Override
    public StoreNavigator get() {
        return provideTracker(module, contextProvider.get(), settingsProvider.get());
    }
}
