/*
 * Runs one blocking HTTPS request described by a Request, using the settings and size limit from a
 * NetworkClient, and turns every outcome into a Response instead of throwing. execute opens the
 * connection, turns away anything that is not an HttpsURLConnection, applies headers and settings,
 * writes the body for POST, then reads the status, headers, body and error body through
 * ResponseReader. The connection is disconnected before the Response is built, whether or not the
 * exchange failed.
 */
package io.appmetrica.analytics.network.impl

import io.appmetrica.analytics.network.internal.NetworkClient
import io.appmetrica.analytics.network.internal.Request
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

class HttpCall(
    private val networkClient: NetworkClient,
    private val request: Request,
    private val urlProvider: UrlProvider
) : io.appmetrica.analytics.network.internal.Call {

    override fun execute(): io.appmetrica.analytics.network.internal.Response {
        val url: String = request.url
        val connectionObject: URLConnection
        try {
            // A malformed URL or a failing openConnection becomes an error Response here rather
            // than an exception.
            connectionObject = URL(url).openConnection()
        } catch (e: Throwable) {
            return io.appmetrica.analytics.network.internal.Response(e)
        }

        // Plain http and other schemes take the else branch and get an IllegalArgumentException
        // Response; only HttpsURLConnection is ever sent.
        val requestCallResult: io.appmetrica.analytics.network.internal.Response?
        if (connectionObject is HttpsURLConnection) {
            val connection: HttpsURLConnection = connectionObject

            // These starting values remain if a step throws: requestRes turns false, the code
            // stays 0, and each body stays an empty array unless it was read before the failure.
            var requestRes = true
            var responseCode = 0
            var responseHeaders: Map<String, MutableList<String>>? = null
            var responseError: Throwable? = null
            var data: ByteArray? = ByteArray(0)
            var errorData: ByteArray? = ByteArray(0)
            try {
                // Settings are applied before any stream or the response code is touched, because
                // URLConnection setters such as addRequestProperty throw once the connection is
                // made.
                applyRequestSettings(connection)

                if ("POST" == request.method) {
                    // doOutput must be true before outputStream is requested, or URLConnection
                    // throws ProtocolException.
                    connection.doOutput = true
                    connection.outputStream?.use {
                        it.write(request.body)
                        it.flush()
                    }
                }

                // Reading responseCode sends the request if it has not gone yet and blocks until
                // the status line arrives.
                responseCode = connection.responseCode
                responseHeaders = connection.headerFields
                // The stream getters are passed as lambdas, so ResponseReader decides when to open
                // them, and each read is capped at networkClient.maxResponseSize.
                data = ResponseReader.read(networkClient.maxResponseSize) { connection.inputStream }
                errorData = ResponseReader.read(networkClient.maxResponseSize) { connection.errorStream }
            } catch (e: Throwable) {
                requestRes = false
                responseError = e
            }
            try {
                // A failing disconnect is swallowed so it never replaces the request outcome
                // already gathered.
                connection.disconnect()
            } catch (ignored: Throwable) {
            }
            requestCallResult = io.appmetrica.analytics.network.internal.Response(
                requestRes,
                responseCode,
                data,
                errorData,
                responseHeaders,
                responseError
            )
        } else {
            var keysMismatch: IllegalArgumentException =
                IllegalArgumentException("Connection created for ${request.url} does not represent https connection")
            return io.appmetrica.analytics.network.internal.Response(keysMismatch)
        }
        return requestCallResult
    }

    /**
     * Each NetworkClient setting is applied only when non-null, so null keeps HttpsURLConnection's
     * own default.
     */
    private fun applyRequestSettings(connection: HttpsURLConnection) {
        for ((key, value) in request.headers.entries) {
            // addRequestProperty appends rather than replaces, so a key already present on the
            // connection gains a second value.
            connection.addRequestProperty(key, value)
        }
        val readTimeout = networkClient.readTimeout
        if (readTimeout != null) {
            connection.readTimeout = readTimeout
        }
        val connectTimeout = networkClient.connectTimeout
        if (connectTimeout != null) {
            connection.connectTimeout = connectTimeout
        }
        val useCaches = networkClient.useCaches
        if (useCaches != null) {
            connection.useCaches = useCaches
        }
        val instanceFollowRedirects = networkClient.instanceFollowRedirects
        if (instanceFollowRedirects != null) {
            connection.instanceFollowRedirects = instanceFollowRedirects
        }
        // An unsupported method makes this setter throw ProtocolException, which execute's catch
        // turns into a failed Response.
        connection.requestMethod = request.method
        val sslSocketFactory = networkClient.sslSocketFactory
        if (sslSocketFactory != null) {
            connection.sslSocketFactory = sslSocketFactory
        }
    }
}
