/*
 * Builds and hands out one shared TechApiClient for tracking. On construction it reads the
 * application from TechTrackerContextProvider, tries to create a file cache in its cache
 * directory, builds a Retrofit RawEventApi over OkHttp and registers a NetworkMonitor. The
 * TechApiClient is created lazily on the first getTracker call, after
 * TechTracker.checkInitialized, and later calls reuse it. Failures to create the cache or start
 * the network listener are logged, not thrown.
 */
package app.tracking2

import android.app.Application
import android.util.Log

import app.tracking.RawEventApi
import app.tracking.TechApiClient
import app.tracking.TrackingConfig

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import java.io.File
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import app.tracker.TechTracker

import tech.belbedex.tracking_sdk.api.context.TechTrackerContextProvider

import app.cache2.CacheRepository
import app.cache2.CacheRepositoryImpl

import app.network2.NetworkMonitor

import tracking.util.SdkInfo

import okhttp3.logging.HttpLoggingInterceptor

class TrackerClient {

    private val application: Application? = TechTrackerContextProvider.application
    private val cacheDir: File? = TechTrackerContextProvider.application?.cacheDir
    /**
     * Null when there is no application or when CacheRepositoryImpl throws, and the client then
     * receives a null cache.
     */
    private val cache: CacheRepository? = runCatching { cacheDir?.let { CacheRepositoryImpl(it) } }
        .onFailure { Log.e("TechTracker", "[ERROR] Unable to initialize cacheDirectory", it) }
        .getOrNull()

    private val api: RawEventApi = run {
        // Missing options count as debug mode, so full request and response bodies are logged by
        // default.
        val config = TrackingConfig(
            enabled = TechTracker.options?.debugMode ?: true,
        )
        // HTTP bodies are logged only in debug mode
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level =
            if (config.enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val unit = TimeUnit.SECONDS
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(60L, unit)
            .readTimeout(60L, unit)
            .writeTimeout(60L, unit)
            .build()
        // Lenient Gson accepts slightly malformed JSON in responses.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl("https://NO_PROVIDED_CONFIG")
            .client(client)
            .build()
            .create(RawEventApi::class.java)
    }

    /**
     * The default lazy mode is synchronized, so concurrent first calls still build a single
     * client.
     */
    private val lazyTracker: Lazy<TechApiClient> = lazy {
        TechApiClient(
            apiService = api,
            cache = cache,
            headers = TechTracker.headers,
            localBackend = SdkInfo.getVersionName(),
        )
    }

    /**
     * Runs after the property initializers above, so application is already set.
     */
    init {
        startNetworkListener()
    }

    private fun startNetworkListener() {
        try {
            val localApplication = application ?: return
            val networkMonitor = NetworkMonitor(localApplication)

            networkMonitor.register()
            networkMonitor.updateState()
        } catch (e: Exception) {
            Log.e("TechTracker", "[ERROR] Unable to start network listener", e)
        }
    }

    /**
     * checkInitialized runs before the lazy value is read, so the client is never built until that
     * check passes.
     */
    fun getTracker(): TechApiClient {
        TechTracker.checkInitialized()
        return resolveTracker()
    }

    private fun resolveTracker(): TechApiClient = lazyTracker.value
}
