package app.result

/**
 * An interface for delegating the handling of [ApiResult]s.
 * 用于委托处理 [ApiResult] 的接口。
 */
interface ResultSink {
    /**
     * Handles a given [ApiResult].
     * 处理给定的 [ApiResult]。
     * @param result The outcome of a network operation. / 网络操作的结果。
     */
    suspend fun handle(result: ApiResult)
}
