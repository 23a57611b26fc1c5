/*
 * Keeps one process-wide LRU cache of LottieComposition objects keyed by string, reached through
 * getInstance().
 */
package util.cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class ResourceCache {


    private static final ResourceCache INSTANCE = new ResourceCache();
    private final LruCache<String, LottieComposition> cache;

    ResourceCache() {
        // LruCache's default sizeOf counts each entry as 1, so at most 20 compositions are kept
        // before the least recently used are evicted.
        cache = new LruCache<>(20);
    }

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    public LottieComposition get(String apiVersion) {
        // A null key is answered with a miss rather than passed on to LruCache, which rejects null
        // keys.
        if (apiVersion == null) {
            return null;
        }
        return cache.get(apiVersion);
    }

    public void put(String apiVersion, LottieComposition resources) {
        if (apiVersion == null) {
            return;
        }
        cache.put(apiVersion, resources);
    }
}
