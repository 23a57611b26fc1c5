package resource;

import android.content.Context;

import transformation.Flag;

import java.security.MessageDigest;

import engine.Geo;

public final class IdentityTransformation<T> implements Flag<T> {
    private static final Flag<?> INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        // One shared instance serves every type, since transform returns its input unchanged.
        return (IdentityTransformation<T>) INSTANCE;
    }

    /**
     * Adds nothing to the digest, because the output always equals the input.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Geo<T> transform(Context ignored, Geo<T> resource, int outWidth, int outHeight) {
        // Returns the same resource for any requested size. outWidth and outHeight are ignored.
        return resource;
    }
}
