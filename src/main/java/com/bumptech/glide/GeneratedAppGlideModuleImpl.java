package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.util.GlideRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * The app's Glide configuration, which Glide loads by this name: its request managers are the
 * app's GlideRequestManager, so GlideHelper's builders get the app's option types.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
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
