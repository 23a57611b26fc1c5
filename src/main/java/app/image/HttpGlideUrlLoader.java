/*
 * Turns a GlideUrl into Glide load data whose fetcher streams the bytes over HTTP, using the
 * timeout read from the request options. The factory owns one ModelCache of 500 entries and hands
 * that same cache to every loader it builds, so equal URLs requested through different loaders
 * resolve to the first stored instance.
 */
package app.image;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.Option;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

 public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Read per request in buildLoadData; when a request sets nothing, the 2500 default is what
     * reaches HttpUrlFetcher.
     */
    public static final Option<Integer> TIMEOUT_OPTION =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {

        GlideUrl url = model;
        // With a cache, the first GlideUrl seen is stored under size 0 by 0 and returned on later
        // equal lookups, so the requested width and height never split cache entries.
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }


        int timeout = options.get(TIMEOUT_OPTION);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    /**
     * The default factory for {@link HttpGlideUrlLoader}s.
     */
    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
