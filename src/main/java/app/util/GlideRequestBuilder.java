/*
 * Carries a Glide load from GlideRequestManager to into: each option call delegates to Glide's
 * RequestBuilder, which records the option, and the result is cast back so the chain keeps this
 * type. The class holds no state of its own; every option lives in the superclass, and into,
 * inherited unchanged, starts the load. ViewUtils relies on this when it chains loadUrl,
 * placeholder and into.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Typed wrapper whose overrides only narrow the return type, so a chain started by
 * GlideRequestManager stays a GlideRequestBuilder through to into. Each cast holds only while the
 * superclass returns this builder or a copy of its runtime class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so instances come only from GlideRequestManager.as in this package.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {  super(glide, requestManager, transcodeClass, context); }

    /**
     * Adds this listener next to any already set, unlike listener, which replaces them.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) { return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener); }

    /**
     * Merges the given options into the builder's own; values set in the argument win over earlier
     * ones.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) { return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions); }

    /**
     * Exposes super.centerCrop() under a readable name, with the return type narrowed like the overrides.
     */
    public GlideRequestBuilder<TranscodeType> withOption() { return (GlideRequestBuilder<TranscodeType>) super.centerCrop(); }

    /**
     * Returns a copy, so options changed on it do not touch this builder; one chain can serve as a
     * template for several loads.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() { return (GlideRequestBuilder<TranscodeType>) super.clone(); }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> cls) { return (GlideRequestBuilder<TranscodeType>) super.decode(cls); }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy option) { return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(option); }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy option) { return (GlideRequestBuilder<TranscodeType>) super.downsample(option); }

    /**
     * Drawable resource id shown when the load fails.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> error(int i) { return (GlideRequestBuilder<TranscodeType>) super.error(i); }

    /**
     * Exposes super.frame(value) under a readable name; the value is passed through unchanged.
     */
    public GlideRequestBuilder<TranscodeType> withLongOption(long value) { return (GlideRequestBuilder<TranscodeType>) super.frame(value); }

    /**
     * Replaces any listeners set earlier with this single one.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {  return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener); }

    /**
     * Loads from any model type Glide has a loader for, such as a Uri, File or resource id.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object o) { return (GlideRequestBuilder<TranscodeType>) super.load(o); }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) { return (GlideRequestBuilder<TranscodeType>) super.load(string); }

    /**
     * Marks the options as locked; later changes to a locked builder throw unless auto-clone is
     * enabled.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> lock() { return (GlideRequestBuilder<TranscodeType>) super.lock(); }

    /**
     * Optional variants apply the crop or fit only where a transformation for the resource type
     * exists, instead of failing the load.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() { return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop(); }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() { return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside(); }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() { return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter(); }

    /**
     * Target width and height in pixels, in that order, used instead of the view's size.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int first, int second) { return (GlideRequestBuilder<TranscodeType>) super.override(first, second); }

    /**
     * Drawable resource id shown while the load is in progress.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int i) { return (GlideRequestBuilder<TranscodeType>) super.placeholder(i); }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) { return (GlideRequestBuilder<TranscodeType>) super.priority(priority); }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> key, Y y) { return (GlideRequestBuilder<TranscodeType>) super.set(key, y); }

    /**
     * The key is mixed into the cache key, so changing it forces a fresh load of the same model.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key value) { return (GlideRequestBuilder<TranscodeType>) super.signature(value); }

    /**
     * Glide rejects values outside 0 to 1; for example 0.5 loads at half the target width and
     * height.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float v) { return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(v); }

    /**
     * true bypasses the memory cache for this load; the disk cache still follows
     * diskCacheStrategy.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean b) { return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(b); }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> bitmapOption) { return (GlideRequestBuilder<TranscodeType>) super.transform(bitmapOption); }

    /**
     * Animation played when the resource arrives, such as a cross-fade.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) { return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions); }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean b) { return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(b); }
}
