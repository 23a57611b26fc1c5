package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import xd.p_2;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(Glide glide, xd.j_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * All typed builders come from here, so the casts in loadUrl, g, h and l hold only if the
     * superclass builds through d.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(Class<ResourceType> resourceClass) { return new GlideRequestBuilder<>(a, this, resourceClass, b); }

    public GlideRequestBuilder<Drawable> loadUrl(String url) { return (GlideRequestBuilder<Drawable>) super.r(url); }

    @Override
    public GlideRequestBuilder<Bitmap> g() { return (GlideRequestBuilder<Bitmap>) super.g(); }

    @Override
    public GlideRequestBuilder<Drawable> h() { return (GlideRequestBuilder<Drawable>) super.h(); }

    @Override
    public GlideRequestBuilder<vd.c_2> l() { return (GlideRequestBuilder<vd.c_2>) super.l(); }

    @Override
    protected void w(com.bumptech.glide.request.RequestOptions options) {
        // Foreign options are copied into a new GlideRequestOptions, so the stored options always
        // have the subtype.
        if (options instanceof GlideRequestOptions) {
            super.w(options);
        } else {
            super.w(new GlideRequestOptions().a(options));
        }
    }
}
