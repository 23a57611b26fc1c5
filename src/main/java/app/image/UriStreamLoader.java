/*
 * Serves thumbnail-sized loads of MediaStore image URIs through Glide's image thumbnail fetcher,
 * keyed by the URI itself. handles accepts only MediaStore image URIs. buildLoadData returns null
 * when the requested width and height exceed the thumbnail bounds, so larger loads fall to other
 * loaders. The factory passes its Context to each loader, which keeps the application context.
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

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // Unlike the video loader, no request option is checked here; size alone decides.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadData<InputStream>(new ObjectKey(model), ThumbFetcher.buildImageFetcher(context, model))
                : null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>{
        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(context);
        }

        @Override
        public void teardown() {

        }
    }
}
