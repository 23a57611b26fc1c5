package app.image;

import android.content.Context;
import android.net.Uri;

import id.h_2;

import java.io.InputStream;

import od.o_2;
import od.p_2;
import od.s_2;

import rd.b0_2;

public class UriFlaggedLoader implements o_2<Uri, InputStream> {
    private final Context context;

    public UriFlaggedLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public a_2<InputStream> a(Uri model, int width, int height, h_2 options) {
        // Needs both the size check and the option match; if either fails, the result is null.
        return jd.b_2.e(width, height) && matchesOption(options)
                ? new a_2<InputStream>(new ce.b_2(model), jd.c_2.g(context, model))
                : null;
    }

    private boolean matchesOption(h_2 options) {
        Long frame = options.c(b0_2.d);
        // A missing option is checked first, because unboxing null in the comparison below would
        // throw.
        if (frame == null) {
            return false;
        }
        // Compares the unboxed value, so only exactly -1 matches; 0 or any frame number is
        // refused.
        return frame == -1;
    }

    @Override
    public boolean b(Uri model) {
        return jd.b_2.d(model);
    }

    public static class UriFlaggedLoaderFactory implements p_2<Uri, InputStream>{
        private final Context context;

        public UriFlaggedLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public o_2<Uri, InputStream> d(s_2 multiFactory) {
            return new UriFlaggedLoader(context);
        }

        @Override
        public void e() {

        }
    }
}
