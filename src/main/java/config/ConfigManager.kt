/*
 * Keeps a process-wide registry of resource configurations, keyed by name and reachable from a
 * class through a class-to-name map. Registering builds a config and records both mappings, while
 * lookups resolve class to name to config and report each hit to the optional callback.
 */
package config

object ConfigManager: Configurable {

    private var onCacheHit: ((String) -> Unit)? = null
    private val nameByClass = mutableMapOf<Class<*>, String>()
    private val configsByName = mutableMapOf<String, ResourceConfig<*>>()
    private val postInit: (ConfigManager) -> Unit = {}

    fun <T : Any> register(
        resourceClass: Class<T>,
        init: ResourceConfig<T>.() -> Unit
    ) {
        val cfg = ResourceConfig<T>(resourceClass.kotlin, onCacheHit).configure(init)
        // A later registration that yields an existing name replaces the earlier config.
        nameByClass[resourceClass] = cfg.name
        configsByName[cfg.name] = cfg
    }

    fun configure(init: ConfigManager.() -> Unit): ConfigManager {
        init()
        postInit(this)
        return this
    }

    /**
     * Throws NullPointerException for an unregistered class before the name check runs.
     */
    fun <T> getConfig(clazz: Class<T>): ResourceConfig<T> =
        getConfigByName(nameByClass[clazz]!!)

    fun <T> getConfigByName(nameOfConfig: String): ResourceConfig<T> {
        val config = configsByName[nameOfConfig]
        require(config != null) { "$nameOfConfig not initialized" }
        onCacheHit?.invoke("$nameOfConfig object already in memory")
        return config as ResourceConfig<T>
    }
}
