package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Every override only narrows the return type so that chained calls keep this subtype. Each cast
 * holds only if the superclass returns an instance of this class, which is why
 * GlideRequestManager.w wraps plain options in GlideRequestOptions.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    
    @Override
    public GlideRequestOptions S() { return (GlideRequestOptions) super.S(); }

    @Override
    public GlideRequestOptions X(int first, int second) { return (GlideRequestOptions) super.X(first, second); }

    @Override
    public GlideRequestOptions Y(int i) { return (GlideRequestOptions) super.Y(i); }

    @Override
    public GlideRequestOptions Z(Priority priority) { return (GlideRequestOptions) super.Z(priority); }

    @Override
    public <Y> GlideRequestOptions e0(id.g_2<Y> key, Y y) { return (GlideRequestOptions) super.e0(key, y); }

    @Override
    public GlideRequestOptions f0(id.f_2 value) { return (GlideRequestOptions) super.f0(value); }

    @Override
    public GlideRequestOptions g0(float v) { return (GlideRequestOptions) super.g0(v); }

    @Override
    public GlideRequestOptions h0(boolean b) { return (GlideRequestOptions) super.h0(b); }

    @Override
    public GlideRequestOptions i0(id.l_2<Bitmap> bitmapOption) { return (GlideRequestOptions) super.i0(bitmapOption); }

    @Override
    public GlideRequestOptions m0(boolean b) { return (GlideRequestOptions) super.m0(b); }

    /**
     * Copies the given options into this object; the argument may be any BaseRequestOptions
     * subtype.
     */
    @Override
    public GlideRequestOptions a(BaseRequestOptions<?> options) { return (GlideRequestOptions) super.a(options); }

    @Override
    public GlideRequestOptions b() { return (GlideRequestOptions) super.b(); }

    /**
     * clone keeps the runtime class, so the copy is still a GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions clone() { return (GlideRequestOptions) super.clone(); }

    @Override
    public GlideRequestOptions e(Class<?> cls) { return (GlideRequestOptions) super.e(cls); }

    @Override
    public GlideRequestOptions f(kd.j_2 option) { return (GlideRequestOptions) super.f(option); }

    @Override
    public GlideRequestOptions h(rd.l_2 option) { return (GlideRequestOptions) super.h(option); }

    @Override
    public GlideRequestOptions i(int i) { return (GlideRequestOptions) super.i(i); }

    @Override
    public GlideRequestOptions P() { return (GlideRequestOptions) super.P(); }

    @Override
    public GlideRequestOptions Q() { return (GlideRequestOptions) super.Q(); }

    @Override
    public GlideRequestOptions R() { return (GlideRequestOptions) super.R(); }

}
