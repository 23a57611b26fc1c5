/*
 * Routes a deep-link URL to one NavigationListener callback. route parses the URL once, picks a
 * LinkType by substring match and runs that type's lambda. Product links report a numeric path id
 * and an inside flag from the "navigation" parameter. Search links report a decoded path segment.
 * The five list types report "typeId" with id/name pairs from "ids" and "names". The helpers keep
 * no state, and a null listener means no callback runs.
 */
package app.util

import android.net.Uri
import java.net.URLDecoder

class DeepLinkRouter {
    companion object {
        /**
         * Entries that are not valid longs are dropped, so "{1, x,3}" gives [1, 3]; a missing
         * parameter gives an empty list.
         */
        private fun parseIds(uri: Uri): List<Long> {
            val idsString = uri.getQueryParameter("ids") ?: return emptyList()
            return idsString
                .trim('{', '}')
                .split(",")
                .mapNotNull { it.trim().toLongOrNull() }
        }

        private fun parseIdNamePairs(uri: Uri): List<Pair<Long, String>> {
            val ids = parseIds(uri)
            val names = parseNames(uri)

            // Bad ids are dropped but every name is kept, so one unparsable id empties the whole
            // result: ids "{1,x}" with names "{a,b}" give 1 id against 2 names.
            return if (ids.size == names.size) {
                ids.zip(names)
            } else {
                emptyList()
            }
        }

        private fun parseNames(uri: Uri): List<String> {
            val namesString = uri.getQueryParameter("names") ?: return emptyList()
            // Each name is URL-decoded again, with its plus signs kept, and a name with a stray '%'
            // without two hex digits after it is kept undecoded.
            return namesString
                .trim('{', '}')
                .split(",")
                .map { name ->
                    try {
                        URLDecoder.decode(
                            name.trim().replace("+", "%2B"),
                            "UTF-8"
                        )
                    } catch (e: IllegalArgumentException) {
                        name.trim()
                    }
                }
        }

        private fun getNavigation(uri: Uri): String {
            // A missing parameter becomes "" and so never counts as inside.
            return uri.getQueryParameter("navigation") ?: ""
        }

        /**
         * The id is the text after the first "type/", cut at '?' and then at '-':
         * "product/123-aspirin?x=1" gives 123, and non-numeric text gives 0.
         */
        private fun extractId(url: String, type: String): Long {
            return url.substringAfter("$type/")
                .substringBefore("?")
                .substringBefore("-")
                .toLongOrNull() ?: 0L
        }

        private fun extractName(url: String, type: String): String {
            val raw = url.substringAfter("$type/").substringBefore("?")
            // Unlike parseNames, '+' decodes to a space here, so "search/ice+tea%21" yields "ice
            // tea!"; a bad escape returns the segment undecoded.
            return try {
                URLDecoder.decode(
                    raw,
                    "UTF-8"
                )
            } catch (e: IllegalArgumentException) {
                raw
            }
        }

        private fun parseTypeId(uri: Uri): Long {
            return uri.getQueryParameter("typeId")?.toLongOrNull() ?: 0L
        }

        private fun notifyListener(uri: Uri, listener: NavigationListener?) {
            listener?.onListOpened(
                id = parseTypeId(uri),
                list = parseIdNamePairs(uri)
            )
        }

        private fun isInside(uri: Uri) = getNavigation(uri) == LinkScope.INSIDE.value

        fun route(url: String, listener: NavigationListener?) {
            val uri = Uri.parse(url)
            val routes = mapOf<LinkType, () -> Unit?>(
                LinkType.PRODUCT to {
                    listener?.onProductOpened(
                        id = extractId(url, LinkType.PRODUCT.value),
                        isInside = isInside(uri)
                    )
                },
                LinkType.SEARCH to {
                    listener?.onSearchOpened(query = extractName(url, LinkType.SEARCH.value))
                },
                LinkType.BRAND to { notifyListener(uri, listener) },
                LinkType.BRANDS to { notifyListener(uri, listener) },
                LinkType.ACTIVE_SUBSTANCE to { notifyListener(uri, listener) },
                LinkType.MANUFACTURER to { notifyListener(uri, listener) },
                LinkType.MANUFACTURERS to { notifyListener(uri, listener) }
            )

            // The first link type (in declaration order) whose value occurs in the url wins
            LinkType.entries
                .firstOrNull {
                    // Matching is by substring anywhere in the URL, so a URL containing "brands"
                    // resolves as BRAND, and "product" in a query string outranks every later
                    // type.
                    url.contains(it.value)
                }?.let {
                    // A URL that matches no type triggers no callback.
                    routes[it]?.invoke()
                }
        }
    }
}
