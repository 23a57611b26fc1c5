package tech.belbedex.advertisingsdk

import android.content.Context
import config.ConfigManager
import config.configureDefault
import config.createDirSource
import config.createUrlSource
import config2.InitConfig
import connectivity.NetworkMonitor
import advertising.core.AdvertisingSdk
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.Logger.LogLevel
import logging2.Logger.logDebug
import logging2.Logger.logError
import logging2.Logger.logInfo
import logging2.Logger.logThrowable
import logging2.Logger.setLogLevel
import app.remoteconfig.RemoteConfigDTO as RemoteConfigDto
import app.remoteconfig.toEntity
import advertising.util.TimestampFormatter

open class CommonAdvertising {

    /**
     * Dependency injection
     */
    lateinit var di: AdvertisingSdk

    private lateinit var initConfig: InitConfig

    /**
     * Assigned only when initRemoteConfig gets a config or a non-empty URL. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfigJob: Job

    private var initialized: Boolean = false

    private val exceptionHandler = CommonExceptionHandler()

    /**
     * This only logs and never throws, so callers carry on even when init did not finish.
     */
    fun checkInitialized() = if (!initialized) {
        logError(msg = "AdvertisingSDK v1.0.2 wasn't initialize")
    } else {
        /* Nothing to do */
    }

    /**
     * Exceptions not caught inside coroutines of these scopes are logged here. Because the scopes
     * use SupervisorJob, one failed child does not cancel the others.
     */
    class CommonExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logThrowable(tr = exception)
        }
    }

    fun initContext(context: Context) {
        val monitor = NetworkMonitor(context)
        monitor.register()
        monitor.updateConnectionStatus()
    }

    fun initRemoteConfig(
        initConfig: InitConfig?,
        remoteConfigUrl: String?,
        headers: Map<String, () -> String?>?,
    ) {
        /**
         * Load remote configurations.
         * Either an init config is provided directly or it is loaded from the remote config url.
         */
        if (initConfig != null) {
            remoteConfigJob = scope.launch {
                this@CommonAdvertising.initConfig = initConfig
                logDebug(msg = initConfig.toString())
            }
        } else if (!remoteConfigUrl.isNullOrEmpty()) {
            // Configuration is used when data should be fetch from URL.
            configureDefault {
                // Each header callback runs once, here, so later changes to its value do not reach
                // the URL source.
                val urlHeaders = headers?.mapNotNull { (name, callback) -> callback.invoke()?.let { name to it } }?.toMap()
                val urlSource = createUrlSource(remoteConfigUrl, urlHeaders)
                val cacheDir = AdvertisingSDKContextProvider.application?.let { it.externalCacheDir ?: it.cacheDir }?.absolutePath
                val dirSource = createDirSource("$cacheDir/configs")
                register(RemoteConfigDto::class.java) {
                    // Set up the stream holder and the stream loader of the remote config resource
                    streamHolder = dirSource
                    loadStream = urlSource
                }
            }
            val remoteConfigResource = ConfigManager.getConfig(RemoteConfigDto::class.java)
            remoteConfigJob = scope.launch {
                // The fetched config is saved to the cache directory before it is read. A failed
                // load is rethrown, logged by exceptionHandler, and ends this job exceptionally.
                remoteConfigResource.load(
                    {
                        remoteConfigResource.save()
                        remoteConfigResource.data?.toEntity()?.let { this@CommonAdvertising.initConfig = it }
                            ?: logError(msg = "Failed to fetch remote config")
                        if (this@CommonAdvertising::initConfig.isInitialized) logDebug(msg = this@CommonAdvertising.initConfig.toString())
                    },
                    { throw it },
                )
            }
        } else {
            logError(msg = "No url configuration provided. You must provide base url or remote config url")
        }
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
        logInfo(msg = "AdvertisingSDK v1.0.2 has been initialized successfully")
    }

    /**
     * Represent current scope of controller and process main thread events like view callbacks etc.
     */
    private fun createScope(
        dispatcher: CoroutineDispatcher,
        exceptionHandler: CoroutineExceptionHandler = this.exceptionHandler
    ) =
        CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)

    /**
     * With immediate, work starts without a re-dispatch when the caller is already on the main
     * thread.
     */
    fun createMainScope() = createScope(Dispatchers.Main.immediate)
    /**
     * The scope property below uses this while the object is being built, so exceptionHandler must
     * be declared above it.
     */
    fun createIoScope() = createScope(Dispatchers.IO)

    /**
     * Management scope is used when we want to reference some job life beyond view.
     */
    private val scope = createIoScope()

    suspend fun getRemoteConfig(): InitConfig? {
        return withContext(scope.coroutineContext) {
            checkInitialized()
            // join also returns when the job failed or was cancelled, without rethrowing. In that
            // case initConfig may still be unset, and null is returned.
            remoteConfigJob.join() // Wait for the loading job.
            if (::initConfig.isInitialized) initConfig else null // Return the loaded config.
        }
    }

    fun configureLogging() {
        // Reads TechAdvertising.di, so it must run only after di is assigned.
        setLogLevel(if (TechAdvertising.di.sdkConfig.debugMode) LogLevel.DEBUG else LogLevel.ERROR)
    }

    fun sendUsageAnalytics() {
        scope.launch {
            // If the formatter returns null, the fixed text "undefined" is sent.
            val currentTime = TimestampFormatter.formatUtcNow() ?: "undefined"
            di.statusRepository.fetchAd(currentTime)
        }
    }
}
