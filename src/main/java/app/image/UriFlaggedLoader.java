/*
 * Serves thumbnail-sized loads of MediaStore video URIs through Glide's video thumbnail fetcher,
 * but only when the request's target-frame option equals -1. handles filters URIs by kind first.
 * buildLoadData then returns null for any other size or frame value, which leaves the request to
 * other registered loaders. The factory passes its Context on, and each loader keeps only the
 * application context.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class UriFlaggedLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriFlaggedLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        return MediaStoreUtil.isThumbnailSize(width, height) && matchesOption(options)
                ? new LoadData<InputStream>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model))
                : null;
    }

    /**
     * A missing option gives false; otherwise the unboxed value is compared, so -1 matches while a
     * frame such as 1000 does not.
     */
    private boolean matchesOption(Options options) {
        Long frame = options.get(VideoDecoder.TARGET_FRAME);
        if (frame == null) {
            return false;
        }
        return frame == -1;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    public static class UriFlaggedLoaderFactory implements ModelLoaderFactory<Uri, InputStream>{
        private final Context context;

        public UriFlaggedLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriFlaggedLoader(context);
        }

        @Override
        public void teardown() {

        }
    }
}
