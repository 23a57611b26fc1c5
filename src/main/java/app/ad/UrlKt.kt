/*
 * String helpers for building URLs: adding an https scheme, adding a trailing slash and joining a
 * base with a path.
 */
package app.ad

internal fun String.withHttps(): String {
    return if (startsWith("http")) {
        this
    } else {
        "https:$this"
    }
}

internal fun String?.withTrailingSlash(): String {
    // A null receiver returns the text "null", and an empty one stays empty.
    return if (isNullOrEmpty()) {
        return this.toString()
    } else {
        if (lastOrNull() == '/') {
            this
        } else {
            "$this/"
        }
    }
}

internal infix fun String.joinUrl(path: String?): String {
    return if (path.isNullOrEmpty()) {
        this
    } else {
        withTrailingSlash() + path
    }
}
