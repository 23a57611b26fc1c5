/*
 * Glide module whose applyOptions does nothing beyond the BaseGlideModule behaviour it inherits.
 */
package com.renrevia.sklad.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import imaging.BaseGlideModule;

public final class AprilAppGlide extends BaseGlideModule {
    @Override
    public void applyOptions(Context context, Glide glide, Registry registry) {
        super.applyOptions(context, glide, registry);
    }
}
