package json

import com.google.gson.Gson
import com.google.gson.JsonObject

object JsonBuilder {
    private val gson = Gson()

    /**
     * The source's serialized fields, plus its custom parameters under "customParams" when it has
     * any (the field is transient, so Gson's reflection skips it).
     */
    fun toJsonObject(source: HeaderSource): JsonObject {
        val json = gson.toJsonTree(source).asJsonObject
        source.getHeaders()?.takeIf { it.isNotEmpty() }?.let { json.add("customParams", gson.toJsonTree(it)) }
        return json
    }
}
