package json

/**
 * An event part that carries the user's custom parameters. They are kept out of Gson's
 * reflection and added by JsonBuilder.
 */
interface HeaderSource {
    fun getHeaders(): Map<String, String>? = null
}
