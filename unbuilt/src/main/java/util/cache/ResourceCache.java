package util.cache;

import m.j_2;

import app.core.Timeline;

public class ResourceCache {


    /**
     * The one static instance that getInstance returns.
     */
    private static final ResourceCache INSTANCE = new ResourceCache();
    private final j_2<String, Timeline> cache;

    ResourceCache() {
        cache = new j_2<>(20);
    }

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    public Timeline get(String apiVersion) {
        // A null key is never looked up: get returns null and put ignores it.
        if (apiVersion == null) {
            return null;
        }
        return cache.d(apiVersion);
    }

    public void put(String apiVersion, Timeline resources) {
        if (apiVersion == null) {
            return;
        }
        cache.f(apiVersion, resources);
    }
}
