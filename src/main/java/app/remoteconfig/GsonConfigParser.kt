/*
 * Parses config with a lenient Gson, reading the whole stream into a string first and then mapping
 * it onto the requested class.
 */
package app.remoteconfig

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.InputStream

object GsonConfigParser : ConfigParser {

    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    override fun <T> parse(config: InputStream, type: Class<T>): T {
        val json = config.readBytes()
            .decodeToString()
        return gson.fromJson(json, type)
    }

}
