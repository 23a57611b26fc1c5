// Stands in for the ad SDK's config resource, which the tree lacks; it loads the SDK's remote
// config from the ad server (not had here) and keeps it in a local stream holder.
package config

import app.remoteconfig.GsonConfigParser
import app.stream.StreamHolder
import app.stream.StreamLoader
import kotlin.reflect.KClass

/**
 * One registered resource: loadStream fetches it, streamHolder keeps it, data parses what is kept.
 */
class ResourceConfig<T>(
    private val resourceClass: KClass<*>,
    onCacheHit: ((String) -> Unit)?
) {

    val name: String = resourceClass.java.simpleName

    lateinit var streamHolder: StreamHolder
    lateinit var loadStream: StreamLoader

    fun configure(init: ResourceConfig<T>.() -> Unit): ResourceConfig<T> {
        init()
        streamHolder.setPath(name)
        return this
    }

    /**
     * The fetched stream goes to the holder before success runs; save makes it the one data reads.
     */
    fun load(success: () -> Unit, fail: (Exception) -> Unit) {
        loadStream.load({ stream ->
            streamHolder.stream = stream
            success()
        }, fail)
    }

    fun save() {
        streamHolder.clear()
    }

    @Suppress("UNCHECKED_CAST")
    val data: T?
        get() = streamHolder.stream?.use { GsonConfigParser.parse(it, resourceClass.java) as T }
}
