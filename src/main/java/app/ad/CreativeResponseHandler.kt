/*
 * Turns a Retrofit response into its body or an exception. The no-creatives code throws
 * NoCreativesException; any other unsuccessful code, or a missing body, throws
 * CreativesLoadException. Otherwise the body is returned from a switch to the main dispatcher.
 */
package app.ad

import app.error.CreativesLoadException
import app.error.NoCreativesException
import app.logging.logDebug
import app.logging.logError
import retrofit2.Response
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Checks that this response meets all conditions to be valid and returns its body.
 *
 * Otherwise throws an exception with the corresponding message.
 **/
suspend fun <R, P> Response<R>.handleResponse(
    params: P,
    noCreativesCode: Int = 204
): R {
    logDebug(message = "Received response: $this")
    return when (code()) {
        // This is checked before isSuccessful, so the default 204, although it is a success code,
        // still throws instead of returning a body.
        noCreativesCode -> run {
            logError(message = "No creatives found by given parameters: [$params]")
            throw NoCreativesException("No creatives found. Response code ${code()}")
        }

        else -> run {
            if (!isSuccessful) {
                logError(message = "Unable to get creatives by given parameters: [$params]")
                throw CreativesLoadException("Unable to get creatives. Response code ${code()}")
            }
            // A successful response can still have a null body, for example an empty reply, and
            // that case throws too.
            val body = body() ?: run {
                logError(message = "Unable to get body from succeed response: $this, with parameters: [$params]")
                throw CreativesLoadException("Unable to get body from succeed response")
            }
            withContext(Dispatchers.Main) {
                body
            }
        }
    }
}
