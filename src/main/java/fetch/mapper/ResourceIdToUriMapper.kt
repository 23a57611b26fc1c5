/*
 * Turns an integer resource id into an android.resource URI under the calling app's own package.
 * It does so only when that id resolves in the context's resources; otherwise it returns null.
 */
package fetch.mapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

internal class ResourceIdToUriMapper : Mapper<Int, Uri> {

    override fun map(input: Int, options: Options): Uri? {
        if (!isResourceValid(input, options.context)) return null
        return Uri.parse("android.resource://" + options.context.packageName + "/" + input)
    }

    private fun isResourceValid(id: Int, context: Context): Boolean {
        return try {
            // getResourceEntryName throws NotFoundException for an id that does not exist, and the
            // catch turns that into false.
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
