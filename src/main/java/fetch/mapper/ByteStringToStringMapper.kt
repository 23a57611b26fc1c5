/*
 * Decodes an okio ByteString as UTF-8 text and always yields a non-null String.
 */
package fetch.mapper

import okio.ByteString
import coil.request.Options

internal class ByteStringToStringMapper : Mapper<ByteString, String> {

    override fun map(input: ByteString, options: Options): String {
        return input.utf8()
    }
}
