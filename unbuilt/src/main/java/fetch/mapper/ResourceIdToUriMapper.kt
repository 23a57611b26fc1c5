package fetch.mapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import request.n_2

internal class ResourceIdToUriMapper : Mapper<Int, Uri> {

    override fun map(input: Int, options: n_2): Uri? {
        // An id that does not resolve in the app's resources yields null instead of a URI.
        if (!isResourceValid(input, options.g())) return null
        return Uri.parse("android.resource://" + options.g().packageName + "/" + input)
    }

    private fun isResourceValid(id: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
