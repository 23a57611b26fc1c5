package app.tracking

/**
 * An interface for delegating the handling of [NetworkResult]s.
 * 用于委托处理 [NetworkResult] 的接口。
 * [TechApiClient] uses it to decide what happens after a failed request (e.g., caching on timeout).
 * [TechApiClient] 用它来决定请求失败后的处理方式（例如，超时时缓存）。
 */
interface ResultHandler {
    /**
     * Handles a given [NetworkResult].
     * 处理给定的 [NetworkResult]。
     * @param result The outcome of a network operation. / 网络操作的结果。
     */
    suspend fun handle(result: NetworkResult)
}
