package app.cachekey

import util.BitmapUtils
import android.net.Uri
import coil.request.Options

internal class UriCacheKey : CacheKeyGenerator<Uri> {
    override fun generateKey(uri: Uri, options: Options): String? {
        // Include the current configuration in the key for "android.resource" URIs.
        return if (uri.scheme == "android.resource") {
            uri.toString() + "-" + BitmapUtils.getConfigurationKey(options.context.resources.configuration)
        } else {
            uri.toString()
        }
    }
}
