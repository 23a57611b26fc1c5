package app.image;

import java.io.InputStream;
import java.net.URL;

import od.h_2;
import od.o_2;
import od.p_2;
import od.s_2;

public class UrlStreamLoader implements o_2<URL, InputStream> {
    private final o_2<h_2, InputStream> delegate;

    public UrlStreamLoader(o_2<h_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public a_2<InputStream> a(URL model, int width, int height, id.h_2 options) {
        // Each URL is wrapped anew and passed, with size and options unchanged, to the loader
        // registered for that type.
        return delegate.a(new h_2(model), width, height, options);
    }

    @Override
    public boolean b(URL model) {
        // Accepts every URL; the delegate decides whether it can load it.
        return true;
    }

    public static class UrlStreamLoaderFactory implements p_2<URL, InputStream>{

        @Override
        public o_2<URL, InputStream> d(s_2 multiFactory) {
            // The delegate is resolved once per created loader, from the loaders registered at
            // that time.
            return new UrlStreamLoader(multiFactory.d(h_2.class, InputStream.class));
        }

        @Override
        public void e() {

        }
    }
}
