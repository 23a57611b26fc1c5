/*
 * Returns a copy of the headers with User-Agent replaced by DeviceInfo.getUserAgent's result,
 * which is given the old value or null.
 */
package advertising.util

object HeaderSanitizer {

  private fun cleanUserAgent(map: MutableMap<String, String>) =
    map.also {
      val userAgent = map.get("User-Agent")
      val newUserAgent = DeviceInfo.getUserAgent(userAgent)

      it.remove("User-Agent")
      it["User-Agent"] = newUserAgent
    }

  fun sanitize(headers: Map<String, String>): Map<String, String> {

    val mutableMap = headers.toMutableMap()

    return cleanUserAgent(mutableMap)
  }
}
