/*
 * An IOException whose message is prefixed with the HTTP status code.
 */
package app.error

import java.io.IOException

class HttpException(
    private val httpCode: Int,
    message: String,
) : IOException("[http code: $httpCode] $message")
