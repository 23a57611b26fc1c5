/*
 * Rewrites an android.resource URI of the form package/type/name into the numeric form package/id.
 * It looks the name up in that package's Resources and returns null for any URI without that
 * shape.
 */
package fetch.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(input: Uri, options: Options): Uri? {
        if (!input.isAndroidResourceUri()) return null
        val packageName = input.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val id = resources.getIdentifier(input.pathSegments[1], input.pathSegments[0], packageName)
        // getIdentifier returns 0 for an unknown name, so this throws IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $input" }
        return Uri.parse("android.resource://$packageName/$id")
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !authority.isNullOrBlank() && pathSegments.size == 2
    }
}
