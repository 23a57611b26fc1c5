package fetch.mapper

import okio.ByteString
import request.n_2

internal class ByteStringToStringMapper : Mapper<ByteString, String> {

    override fun map(input: ByteString, options: n_2): String {
        // Never returns null, so this mapper always applies.
        return input.toString()
    }
}
