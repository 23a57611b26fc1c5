package com.renrevia.sklad;

import startup.AppInitializer;

public class AprilApp extends BaseApplication {

    @Override
    protected void initLibraries() {
        AppInitializer.init(this);
    }

    /**
     * Returning this makes BaseApplication.getInstance() yield this application once onCreate has
     * run.
     */
    @Override
    protected AprilApp createApp() {
        return this;
    }

    public static AprilApp getInstance() {
        return BaseApplication.getInstance();
    }

    /**
     * The same application, under the name the Kotlin screens call it by.
     */
    public static AprilApp getApplication() {
        return getInstance();
    }

    /** The presenters' registry, as the Kotlin screens ask for it (presenterComponent). */
    public app.rx.adapters.ComponentRegistry getPresenterComponent() {
        return getRepository();
    }
}
