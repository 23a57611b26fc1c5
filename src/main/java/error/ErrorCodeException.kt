/*
 * Exception that carries an integer code alongside its optional message.
 */
package error

class ErrorCodeException(message: String?, val code: Int) : Exception(message)
