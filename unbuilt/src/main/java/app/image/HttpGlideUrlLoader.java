package app.image;

import com.bumptech.glide.load.data.j_2;

import id.g_2;

import java.io.InputStream;

import od.h_2;
import od.n_2;
import od.o_2;
import od.p_2;
import od.s_2;

 public class HttpGlideUrlLoader implements o_2<h_2, InputStream> {
    /**
     * Read per request from options; 2500 is used when the caller sets no value.
     */
    public static final g_2<Integer> TIMEOUT_OPTION =
            g_2.f("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final n_2<h_2, h_2> modelCache;

    public HttpGlideUrlLoader(n_2<h_2, h_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public a_2<InputStream> a(h_2 model, int width, int height, id.h_2 options) {

        h_2 url = model;
        if (modelCache != null) {
            // Size is fixed at 0, 0, so the entry depends only on the model, and an equal model
            // reuses the first instance stored.
            url = modelCache.a(model, 0, 0);
            if (url == null) {
                modelCache.b(model, 0, 0, model);
                url = model;
            }
        }


        int timeout = options.c(TIMEOUT_OPTION);
        return new a_2<>(url, new j_2(url, timeout));
    }

    @Override
    public boolean b(h_2 model) {
        // Accepts every model of this type.
        return true;
    }

    /**
     * The default factory for {@link HttpGlideUrlLoader}s.
     */
    public static class HttpGlideUrlLoaderFactory implements p_2<h_2, InputStream> {
        /**
         * One cache of capacity 500, shared by every loader this factory creates.
         */
        private final n_2<h_2, h_2> modelCache = new n_2<>(500);

        @Override
        public o_2<h_2, InputStream> d(s_2 multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void e() {
            // Do nothing.
        }
    }
}
