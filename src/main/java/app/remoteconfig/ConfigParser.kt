/*
 * Turns a configuration stream into an object of the requested class.
 */
package app.remoteconfig

import java.io.InputStream

interface ConfigParser {
    fun <T> parse(config: InputStream, type: Class<T>): T
}
