package advertising.util

/**
 * Recursively checks that [value] contains only JSON-compatible types.
 * Supported: null, String, Number, Boolean, Map<String, Any?>, List<Any?>
 */
fun isJsonCompatible(value: Any?): Boolean {
  // Empty maps and lists pass; arrays and other collections fail.
  return when (value) {
      null, is String, is Number, is Boolean -> true
      is Map<*, *> -> {
          // JSON object keys must be strings, so any other key type fails.
          if (!value.keys.all { it is String }) return false
          if (!value.values.all { isJsonCompatible(it) }) return false
          true
      }
      is List<*> -> value.all { isJsonCompatible(it) }
      else -> false
  }
}
