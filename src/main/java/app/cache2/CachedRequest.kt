package app.cache2

/**
 * A tracking request that failed for lack of network, kept (as JSON) until it can be resent to
 * [url] with the same [headers]; [localBackend] names the client that owns it.
 */
data class CachedRequest(
    val url: String,
    val request: Any?,
    val headers: Map<String, String>,
    val localBackend: String?
)
