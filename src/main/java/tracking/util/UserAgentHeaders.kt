/*
 * Puts the SDK identification into the User-Agent value, working on a copy of the caller's
 * headers.
 */
package tracking.util

object UserAgentHeaders {

    private fun Map<String, String>.replaceUserAgent(): MutableMap<String, String> {
        val headersCopy = this.toMutableMap()
        // The existing User-Agent is added after the SDK prefix, and if none exists only the
        // prefix is used.
        val userAgent = SdkInfo.buildUserAgent(headersCopy["User-Agent"])
        headersCopy.remove("User-Agent")
        headersCopy["User-Agent"] = userAgent
        return headersCopy
    }

    fun sanitizeHeaders(headers: Map<String, String>): Map<String, String> {
        return headers.replaceUserAgent()
    }
}
