package app.version

/**
 * Version of the tracking SDK: sent as v with every event and named in its User-Agent.
 */
object SdkVersion {
    fun getVersion(): String = "1.2.8"
}
