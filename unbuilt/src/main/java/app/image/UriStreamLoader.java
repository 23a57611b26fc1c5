package app.image;

import android.content.Context;
import android.net.Uri;

import id.h_2;

import java.io.InputStream;

import od.o_2;
import od.p_2;
import od.s_2;

public class UriStreamLoader implements o_2<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public a_2<InputStream> a(Uri model, int width, int height, h_2 options) {
        // When the size check fails, no load data is built and null is returned; callers must
        // handle that.
        return jd.b_2.e(width, height)
                ? new a_2<InputStream>(new ce.b_2(model), jd.c_2.f(context, model))
                : null;
    }

    @Override
    public boolean b(Uri model) {
        return jd.b_2.b(model);
    }

    public static class UriStreamLoaderFactory implements p_2<Uri, InputStream>{
        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public o_2<Uri, InputStream> d(s_2 multiFactory) {
            return new UriStreamLoader(context);
        }

        @Override
        public void e() {

        }
    }
}
