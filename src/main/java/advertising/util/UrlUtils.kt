package advertising.util

/**
 * Returns this URL with key and value appended as an encoded query parameter.
 */
fun String.appendQueryParam(key: String, value: String): String {
  val uri = android.net.Uri.parse(this)
  val newUri = uri.buildUpon()
    .appendQueryParameter(key, value)
    .build()
  return newUri.toString()
}
