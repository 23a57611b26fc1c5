package app.di;

import app.navigation3.AppRouter;

import wm.a_2;

/**
 * Provider that asks the module for its router on every get(). It stores nothing but the module.
 */
public final class RepositoryFactory implements a_2<AppRouter> {

    private final RouterProvider module;

    public RepositoryFactory(RouterProvider module) {
        this.module = module;
    }

    public static RepositoryFactory create(RouterProvider module) {
        return new RepositoryFactory(module);
    }

    public static AppRouter provideRepository(RouterProvider module) {
        return fl.b_2.b(module.getRouter());
    }

    @Override
    public AppRouter get() {
        return provideRepository(module);
    }
}
