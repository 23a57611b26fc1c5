/*
 * A Glide transformation that hands back the resource it receives, ignoring the context and target
 * size, so one shared instance can serve all types.
 */
package resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        // One shared instance serves every type, since transform returns its input unchanged.
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Resource<T> transform(Context ignored, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
