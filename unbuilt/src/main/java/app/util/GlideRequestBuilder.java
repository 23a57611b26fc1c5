package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Typed wrapper whose overrides only narrow the return type, so a chain started by
 * GlideRequestManager stays a GlideRequestBuilder through to y0. Each cast holds only while the
 * superclass returns this builder or a copy of its runtime class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so instances come only from GlideRequestManager.d in this package.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {  super(glide, requestManager, transcodeClass, context); }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(RequestListener<TranscodeType> requestListener) { return (GlideRequestBuilder<TranscodeType>) super.n0(requestListener); }

    @Override
    public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> requestOptions) { return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions); }

    /**
     * Exposes super.c() under a readable name, with the return type narrowed like the overrides.
     */
    public GlideRequestBuilder<TranscodeType> withOption() { return (GlideRequestBuilder<TranscodeType>) super.c(); }

    /**
     * The clone keeps its runtime class, so the cast holds and the copy can be changed without
     * touching the original chain.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() { return (GlideRequestBuilder<TranscodeType>) super.clone(); }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> cls) { return (GlideRequestBuilder<TranscodeType>) super.e(cls); }

    @Override
    public GlideRequestBuilder<TranscodeType> f(kd.j_2 option) { return (GlideRequestBuilder<TranscodeType>) super.f(option); }

    @Override
    public GlideRequestBuilder<TranscodeType> h(rd.l_2 option) { return (GlideRequestBuilder<TranscodeType>) super.h(option); }

    @Override
    public GlideRequestBuilder<TranscodeType> i(int i) { return (GlideRequestBuilder<TranscodeType>) super.i(i); }

    /**
     * Exposes super.j(value) under a readable name; the value is passed through unchanged.
     */
    public GlideRequestBuilder<TranscodeType> withLongOption(long value) { return (GlideRequestBuilder<TranscodeType>) super.j(value); }

    @Override
    public GlideRequestBuilder<TranscodeType> A0(RequestListener<TranscodeType> requestListener) {  return (GlideRequestBuilder<TranscodeType>) super.A0(requestListener); }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(Object o) { return (GlideRequestBuilder<TranscodeType>) super.B0(o); }

    @Override
    public GlideRequestBuilder<TranscodeType> C0(String string) { return (GlideRequestBuilder<TranscodeType>) super.C0(string); }

    @Override
    public GlideRequestBuilder<TranscodeType> P() { return (GlideRequestBuilder<TranscodeType>) super.P(); }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() { return (GlideRequestBuilder<TranscodeType>) super.Q(); }

    @Override
    public GlideRequestBuilder<TranscodeType> R() { return (GlideRequestBuilder<TranscodeType>) super.R(); }

    @Override
    public GlideRequestBuilder<TranscodeType> S() { return (GlideRequestBuilder<TranscodeType>) super.S(); }

    @Override
    public GlideRequestBuilder<TranscodeType> X(int first, int second) { return (GlideRequestBuilder<TranscodeType>) super.X(first, second); }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(int i) { return (GlideRequestBuilder<TranscodeType>) super.Y(i); }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(Priority priority) { return (GlideRequestBuilder<TranscodeType>) super.Z(priority); }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> e0(id.g_2<Y> key, Y y) { return (GlideRequestBuilder<TranscodeType>) super.e0(key, y); }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(id.f_2 value) { return (GlideRequestBuilder<TranscodeType>) super.f0(value); }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(float v) { return (GlideRequestBuilder<TranscodeType>) super.g0(v); }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean b) { return (GlideRequestBuilder<TranscodeType>) super.h0(b); }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(id.l_2<Bitmap> bitmapOption) { return (GlideRequestBuilder<TranscodeType>) super.i0(bitmapOption); }

    /**
     * The transition must accept TranscodeType or a supertype of it, matching the superclass
     * signature.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> H0(TransitionOptions<?, ? super TranscodeType> transitionOptions) { return (GlideRequestBuilder<TranscodeType>) super.H0(transitionOptions); }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(boolean b) { return (GlideRequestBuilder<TranscodeType>) super.m0(b); }
}
