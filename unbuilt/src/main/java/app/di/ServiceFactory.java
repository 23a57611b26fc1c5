package app.di;

import se.j_2;

import wm.a_2;

/**
 * Provider that asks the module for its navigator holder on every get().
 */
public final class ServiceFactory implements a_2<j_2> {

    private final RouterProvider module;

    public ServiceFactory(RouterProvider module) {
        this.module = module;
    }

    public static ServiceFactory create(RouterProvider module) {
        return new ServiceFactory(module);
    }

    public static j_2 provideService(RouterProvider module) {
        return fl.b_2.b(module.getNavigatorHolder());
    }

    @Override
    public j_2 get() {
        return provideService(module);
    }
}
