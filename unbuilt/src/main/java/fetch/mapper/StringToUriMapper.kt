package fetch.mapper

import android.net.Uri
import request.n_2

internal class StringToUriMapper : Mapper<String, Uri> {

    override fun map(input: String, options: n_2): Uri {
        // Never returns null. Uri.parse does not validate the string, so every input maps.
        return Uri.parse(input)
    }
}
