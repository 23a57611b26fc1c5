package fetch.mapper

import io.v_2
import request.n_2

internal class ByteStringToStringMapper : Mapper<v_2, String> {

    override fun map(input: v_2, options: n_2): String {
        // Never returns null, so this mapper always applies.
        return input.toString()
    }
}
