package app.result

/**
 * A generic wrapper for exceptions that need a custom message.
 * 用于需要自定义消息的异常的通用包装器。
 */
class WrappedException(message: String, cause: Throwable? = null) : Exception(message, cause) {
}
