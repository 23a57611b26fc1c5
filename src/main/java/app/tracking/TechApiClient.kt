package app.tracking

import android.util.Log
import app.cache2.CacheRepository
import app.cache2.CachedRequest
import app.network2.NetworkStatus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.util.unwrap

/**
 * A network client specialized for tracking events.
 * 一个专门用于追踪事件的网络客户端。
 *
 * This client:
 * - Injects custom headers into every request.
 * - Manages an offline cache for requests that fail due to timeout or an unknown host.
 * - Handles common Retrofit/HTTP exceptions and delegates outcomes to a [ResultHandler].
 *
 *
 * 此客户端：
 * - 将自定义标头注入每个请求。
 * - 管理因超时或未知主机而失败的请求的离线缓存。
 * - 处理常见的 Retrofit/HTTP 异常并将结果委托给 [ResultHandler]。
 *
 * @property apiService The Retrofit service for this client. / 此客户端的 Retrofit 服务。
 * @property cache The repository for caching failed requests. / 用于缓存失败请求的存储库。
 * @property headers Custom HTTP headers to inject into all outgoing requests. / 注入到所有传出请求中的自定义 HTTP 标头。
 * @property localBackend An optional identifier for this client instance, used to tell which cached requests belong to it. / 此客户端实例的可选标识符，用于判断哪些缓存请求属于它。
 */
class TechApiClient(
    private val apiService: RawEventApi,
    private val cache: CacheRepository?,
    private val headers: Map<String, String>,
    private val localBackend: String?
) {
    /**
     * Logs uncaught exceptions in the scope.
     * This prevents the app from crashing due to fire-and-forget network tasks.
     * 记录作用域中未捕获的异常。
     * 这可以防止应用程序因“即用即弃”的网络任务而崩溃。
     */
    private val exceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("TechTracker", "[ERROR] ${exception.message}", exception)
        }
    }
    /**
     * SupervisorJob keeps one failed call from cancelling the scope, the cache collector or other
     * in-flight calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    init {
        // This runs after exceptionHandler and scope are set, because Kotlin runs property
        // initialisers and init blocks in declaration order.
        startCacheDispatcher()
    }

    /**
     * Persists a failed request to the cache for later retry.
     * 将失败的请求持久化到缓存中以供稍后重试。
     */
    private suspend fun persistRequest(request: Any?, url: String, headers: Map<String, String>, localBackend: String?) {
        // With no cache, timed-out requests are simply dropped.
        cache?.let {
            val cachedItem = CachedRequest(
                url = url,
                request = request,
                headers = headers,
                localBackend= localBackend
            )

            // The entry stores localBackend so retryFailedRequests can tell which client owns it.
            it.put(cachedItem)
        }
    }

    /**
     * Resends cached requests that belong to this client and removes those of other backends.
     * 重新发送属于此客户端的缓存请求，并移除其他后端的缓存请求。
     */
    private fun retryFailedRequests() {
        cache?.let {
            // A null list means nothing is retried. Entries whose localBackend differs, including
            // null against non-null, are removed without being sent.
            it.getAll()?.forEachIndexed { _, cachedEvent ->
                if(cachedEvent.localBackend != localBackend) {
                    scope.launch {
                        it.remove(cachedEvent)
                    }
                }
                else {
                    doNetworkCall(cachedEvent.url, cachedEvent.request, cachedEvent.headers)
                }
            }
        }
    }

    /**
     * Sends a request body to a tracking endpoint.
     * 向追踪端点发送请求主体。
     *
     * The request is executed in a detached [scope] (fire-and-forget).
     * Failures will trigger the configured caching behavior if applicable.
     * 该请求在分离的 [scope] 中执行（即用即弃）。
     * 如果适用，失败将触发配置的缓存行为。
     *
     * @param request The data to send to the endpoint. / 要发送到端点的数据。
     * @param endpointUrl The target URL for the request. / 请求的目标 URL。
     */
    fun track(request: Any, endpointUrl: String) {
        // When online, pending cached requests are re-sent before the new one is queued.
        if(NetworkStatus.state.value) {
            retryFailedRequests()
        }
        // The body is unwrapped once here; cached entries keep the unwrapped value, so retries
        // send it as stored.
        doNetworkCall(endpointUrl, request.unwrap(), headers)
    }

    private fun doNetworkCall(url: String, request: Any?, headers: Map<String, String>) {
        // fire-and-forget in the client's scope
        scope.launch {
            // visitor instance to handle results and caching strategy pattern
            val resultHandler = object : ResultHandler {
                override suspend fun handle(result: NetworkResult) {
                    // Only timeouts are cached; a plain IOException drops the request, and other
                    // exceptions are only logged.
                    when (result) {
                        is NetworkResult.Timeout -> persistRequest(
                            request = request,
                            url = url,
                            headers = headers,
                            localBackend = localBackend
                        )

                        is NetworkResult.NetworkError -> {}
                        is NetworkResult.Failure -> Log.e("TechTracker", result.exception.message, result.exception)
                    }
                }
            }

            try {
                withContext(Dispatchers.IO) {
                    apiService.postRaw(url, headers, request)
                }
            }
            catch (e: Exception) {
                // SocketTimeoutException and UnknownHostException are IOException subclasses, so
                // they must be matched before the IOException branch or they would not be cached.
                when (e) {
                    is SocketTimeoutException -> resultHandler.handle(NetworkResult.Timeout)
                    is UnknownHostException -> resultHandler.handle(NetworkResult.Timeout) // 无网络
                    is IOException -> resultHandler.handle(NetworkResult.NetworkError)
                    else -> resultHandler.handle(NetworkResult.Failure(e))
                }
            }
        }
    }

    /**
     * Starts a coroutine that listens for network status changes.
     * When a "connected" state is detected, it triggers [retryFailedRequests].
     * 启动一个协程来侦听网络状态的变化。
     * 当检测到“已连接”状态时，它会触发 [retryFailedRequests]。
     */
    private fun startCacheDispatcher() {
        scope.launch {
            // Each true value triggers a retry; the resends run in scope, so collectLatest
            // cancelling this block does not cancel them.
            NetworkStatus.state.collectLatest { isUp ->
                if (isUp) {
                    retryFailedRequests()
                }
            }
        }
    }
}
