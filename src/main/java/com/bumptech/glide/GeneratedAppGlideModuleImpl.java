package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.svg.SvgModule;
import app.util.GlideRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.renrevia.sklad.utils.AprilAppGlide;

/**
 * The app's Glide configuration, which Glide loads by this name: its request managers are the
 * app's GlideRequestManager, so GlideHelper's builders get the app's option types; the SVG
 * decoding (SvgModule) and the app's module (AprilAppGlide) register their parts in that order.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final AprilAppGlide appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new AprilAppGlide();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new SvgModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
