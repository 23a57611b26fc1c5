/*
 * Dagger-style provider for the NavigatorHolder: each get asks the RouterProvider again, and
 * checkNotNullFromProvides throws a NullPointerException if it returns null.
 */
package app.di;

import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.NavigatorHolder;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<NavigatorHolder> {

    private final RouterProvider module;

    public ServiceFactory(RouterProvider module) {
        this.module = module;
    }

    public static ServiceFactory create(RouterProvider module) {
        return new ServiceFactory(module);
    }

    public static NavigatorHolder provideService(RouterProvider module) {
        return Preconditions.checkNotNullFromProvides(module.getNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideService(module);
    }
}
