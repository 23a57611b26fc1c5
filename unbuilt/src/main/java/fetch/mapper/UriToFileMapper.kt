/*
 * Maps a URI to a File when it has the file scheme or no scheme and an absolute path with at least
 * one segment, and is not an asset URI. Other URIs map to null.
 */
package fetch.mapper

import coil.util.isAssetUri
import coil.util.firstPathSegment
import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.request.Options

internal class UriToFileMapper : Mapper<Uri, File> {

    override fun map(input: Uri, options: Options): File? {
        if (!input.isFileUri()) return null
        return if (input.scheme == ContentResolver.SCHEME_FILE) {
            input.path?.let { File(it) }
        } else {
            File(input.toString())
        }
    }

    private fun Uri.isFileUri(): Boolean {
        return !isAssetUri(this) && ((scheme == null || scheme == ContentResolver.SCHEME_FILE)
                && (path ?: "").startsWith('/') && firstPathSegment != null)
    }
}
