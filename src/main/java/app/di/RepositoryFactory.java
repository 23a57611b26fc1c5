/*
 * Dagger-style provider: get delegates to the static provideRepository, which asks the
 * RouterProvider for its router. checkNotNullFromProvides throws a NullPointerException if the
 * module returns null.
 */
package app.di;

import dagger.internal.Preconditions;

import app.navigation3.AppRouter;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<AppRouter> {

    private final RouterProvider module;

    public RepositoryFactory(RouterProvider module) {
        this.module = module;
    }

    public static RepositoryFactory create(RouterProvider module) {
        return new RepositoryFactory(module);
    }

    public static AppRouter provideRepository(RouterProvider module) {
        return Preconditions.checkNotNullFromProvides(module.getRouter());
    }

    @Override
    public AppRouter get() {
        return provideRepository(module);
    }
}
