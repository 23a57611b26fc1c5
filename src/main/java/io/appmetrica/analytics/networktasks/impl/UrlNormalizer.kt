/*
 * Rewrites a URL whose parsed scheme is exactly "http" to "https" once, at construction. Null,
 * empty and other URLs are kept unchanged.
 */
package io.appmetrica.analytics.networktasks.impl

import android.net.Uri

class UrlNormalizer(url: String?) {

    val url: String? = normalizeScheme(url)


    private fun normalizeScheme(url: String?): String? {
        if (!url.isNullOrEmpty()) {
            val urlParsed: Uri = Uri.parse(url)
            if ("http" == urlParsed.scheme) {
                return urlParsed.buildUpon().scheme("https").build().toString()
            }
        }
        return url
    }
}
