package app.logging

import logging2.Logger

/**
 * The ad SDK's log calls in the form its response handler and URL opener use, under the SDK's
 * default tag.
 */
fun logDebug(message: String) = Logger.logDebug(msg = message)

fun logError(message: String) = Logger.logError(msg = message)

fun logWarning(message: String, throwable: Throwable? = null) = Logger.logWarning(msg = message, e = throwable)
