package app.tracking

/**
 * Represents all possible outcomes of a network operation.
 * 表示网络操作可能的所有结果。
 * This sealed class is used by [ResultHandler] to handle outcomes in a type-safe way.
 * 此密封类由 [ResultHandler] 用于以类型安全的方式处理结果。
 */
sealed class NetworkResult {
    /**
     * The request timed out.
     * 请求超时。
     */
    object Timeout : NetworkResult()

    /**
     * A network-related error occurred (e.g., no internet).
     * 发生了网络相关错误（例如，没有网络）。
     */
    object NetworkError : NetworkResult()

    /**
     * The request failed with an unexpected exception.
     * 请求因意外异常而失败。
     */
    class Failure(val exception: Exception) : NetworkResult()
}
