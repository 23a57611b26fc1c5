/*
 * Option set merged into requests, either as the manager's defaults via
 * GlideRequestManager.setRequestOptions or through a builder's apply. Each setter records its
 * value in the superclass and returns the same object, so a chain such as placeholder, then
 * override, then lock keeps building one instance until clone or auto-cloning makes a copy.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Every override only narrows the return type so that chained calls keep this subtype. Each cast
 * holds only if the superclass returns an instance of this class, which is why
 * GlideRequestManager.setRequestOptions wraps plain options in GlideRequestOptions.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    
    @Override
    public GlideRequestOptions optionalFitCenter() { return (GlideRequestOptions) super.optionalFitCenter(); }

    /**
     * Width then height, in pixels.
     */
    @Override
    public GlideRequestOptions override(int first, int second) { return (GlideRequestOptions) super.override(first, second); }

    @Override
    public GlideRequestOptions placeholder(int i) { return (GlideRequestOptions) super.placeholder(i); }

    @Override
    public GlideRequestOptions priority(Priority priority) { return (GlideRequestOptions) super.priority(priority); }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> key, Y y) { return (GlideRequestOptions) super.set(key, y); }

    @Override
    public GlideRequestOptions signature(Key value) { return (GlideRequestOptions) super.signature(value); }

    /**
     * Must lie in 0 to 1; 0.25 loads at a quarter of the target size in each dimension.
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float v) { return (GlideRequestOptions) super.sizeMultiplier(v); }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean b) { return (GlideRequestOptions) super.skipMemoryCache(b); }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> bitmapOption) { return (GlideRequestOptions) super.transform(bitmapOption); }

    @Override
    public GlideRequestOptions useAnimationPool(boolean b) { return (GlideRequestOptions) super.useAnimationPool(b); }

    /**
     * Copies every option set on the argument into this object, the argument's values winning
     * where both set one; GlideRequestManager uses it to convert plain options.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) { return (GlideRequestOptions) super.apply(options); }

    /**
     * Together with lock, later setters act on a copy instead of throwing, so shared locked
     * defaults stay unchanged.
     */
    @Override
    public GlideRequestOptions autoClone() { return (GlideRequestOptions) super.autoClone(); }

    /**
     * Independent copy that is unlocked, so it can be edited even when this object is locked.
     */
    @Override
    public GlideRequestOptions clone() { return (GlideRequestOptions) super.clone(); }

    @Override
    public GlideRequestOptions decode(Class<?> cls) { return (GlideRequestOptions) super.decode(cls); }

    /**
     * Chooses which forms of the resource are written to and read from disk.
     */
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy option) { return (GlideRequestOptions) super.diskCacheStrategy(option); }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy option) { return (GlideRequestOptions) super.downsample(option); }

    @Override
    public GlideRequestOptions error(int i) { return (GlideRequestOptions) super.error(i); }

    /**
     * After this, setters throw IllegalStateException unless autoClone is also set.
     */
    @Override
    public GlideRequestOptions lock() { return (GlideRequestOptions) super.lock(); }

    @Override
    public GlideRequestOptions optionalCenterCrop() { return (GlideRequestOptions) super.optionalCenterCrop(); }

    @Override
    public GlideRequestOptions optionalCenterInside() { return (GlideRequestOptions) super.optionalCenterInside(); }

}
