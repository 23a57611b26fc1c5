/*
 * Registers the app's own model loaders with Glide when Glide builds its registry.
 * registerComponents hands the registry to applyOptions, which swaps app loaders in for GlideUrl
 * and URL and puts two Uri loaders ahead of the defaults.
 */
package imaging;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.net.URL;

import app.image.HttpGlideUrlLoader;
import app.image.UriFlaggedLoader;
import app.image.UriStreamLoader;
import app.image.UrlStreamLoader;

/**
 * The app's Glide module: its own model loaders (app/image) take the place of Glide's for links
 * and go first for media store thumbnails.
 */
public abstract class BaseGlideModule extends AppGlideModule {

    public void applyOptions(Context context, Glide glide, Registry registry) {
        // replace drops Glide's loaders for that model and data pair; prepend puts a loader at the
        // front, so UriFlaggedLoader, prepended last, is tried before UriStreamLoader for a Uri.
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.HttpGlideUrlLoaderFactory())
                .replace(URL.class, InputStream.class, new UrlStreamLoader.UrlStreamLoaderFactory())
                .prepend(Uri.class, InputStream.class, new UriStreamLoader.UriStreamLoaderFactory(context))
                .prepend(Uri.class, InputStream.class, new UriFlaggedLoader.UriFlaggedLoaderFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        applyOptions(context, glide, registry);
    }
}
