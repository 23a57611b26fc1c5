package vast.util

/** A VAST boolean attribute: "true" or "1" (any case) is true, anything else or none is false. */
fun parseBoolean(value: String?): Boolean = value?.trim()?.let { it.equals("true", true) || it == "1" } ?: false
