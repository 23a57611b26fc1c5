package logging2

/**
 * Top-level forms of the SDK's Logger calls, under its default tag.
 */
fun logDebug(message: String) = Logger.logDebug(msg = message)

fun logErrorWithCause(message: String, throwable: Throwable) =
    Logger.logErrorWithCause(msg = message, tr = throwable)

fun logWarning(message: String) = Logger.logWarning(msg = message)
