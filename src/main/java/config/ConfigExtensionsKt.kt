/*
 * Shorthands that configure the ConfigManager singleton and build an HTTP-backed StreamLoader or
 * directory-backed StreamHolder from any Configurable receiver.
 */
package config

import app.network.FileCache
import app.network.HttpFetcher
import app.stream.StreamHolder
import app.stream.StreamLoader

inline fun configureDefault(noinline init: ConfigManager.() -> Unit) {
    ConfigManager.configure(init)
}

fun Configurable.createUrlSource(url: String, headers: Map<String, String>?): StreamLoader =
    HttpFetcher(url, headers)

fun Configurable.createDirSource(dir: String): StreamHolder = FileCache(dir)
