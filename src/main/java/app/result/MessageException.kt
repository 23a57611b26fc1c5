package app.result

/**
 * A simple exception type that only has a message.
 * 一个只有消息的简单异常类型。
 */
class MessageException(message: String) : Exception(message) {
}
