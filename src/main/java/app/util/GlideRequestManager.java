/*
 * Request manager that hands out GlideRequestBuilder through its as factory, so typed entry points
 * such as loadUrl and asBitmap return chains that keep that type, and that stores its default
 * options as GlideRequestOptions. GlideHelper casts the managers Glide returns to this class.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * All typed builders come from here, so the casts in loadUrl, asBitmap, asDrawable and asGif hold only if the
     * superclass builds through as.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) { return new GlideRequestBuilder<>(glide, this, resourceClass, context); }

    /**
     * Equivalent to asDrawable().load(url) in Glide, hence the Drawable type.
     */
    public GlideRequestBuilder<Drawable> loadUrl(String url) { return (GlideRequestBuilder<Drawable>) super.load(url); }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() { return (GlideRequestBuilder<Bitmap>) super.asBitmap(); }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() { return (GlideRequestBuilder<Drawable>) super.asDrawable(); }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() { return (GlideRequestBuilder<GifDrawable>) super.asGif(); }

    /**
     * Plain options passed in are copied into a fresh GlideRequestOptions through apply, so later
     * casts of the stored options to this subtype hold; options already of the subtype are kept as
     * given.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
