/*
 * Parses any string into a Uri without checking it, and never returns null.
 */
package fetch.mapper

import android.net.Uri
import coil.request.Options

internal class StringToUriMapper : Mapper<String, Uri> {

    override fun map(input: String, options: Options): Uri {
        return Uri.parse(input)
    }
}
