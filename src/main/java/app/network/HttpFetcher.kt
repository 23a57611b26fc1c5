/*
 * Downloads one URL with optional headers through OkHttp. It hands the response body stream to a
 * success callback, or an exception to a fail callback. load runs the call synchronously on the
 * caller's thread. The single-thread executor backs only the client's dispatcher and is shut down
 * after the first response, whether that response is successful or an error.
 */
package app.network

import app.error.HttpException
import app.stream.StreamLoader
import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream
import java.util.concurrent.Executors

class HttpFetcher (
        private val url: String,
        private val headers: Map<String, String>?
) : StreamLoader {

    companion object

    private val executor = Executors.newSingleThreadExecutor()
    private val dispatcher = Dispatcher(executor)
    private val client = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .build()

    override fun load(
            success: (InputStream) -> Unit,
            fail: (Exception) -> Unit
    ) {
        // Null headers are sent as none.
        val headers: Map<String, String> = this.headers ?: emptyMap()
        val request  = Request.Builder()
                .url(url)
                .headers(headers.toHeaders())
                .build()

        val call = client.newCall(request)
        execute(call, success, fail)
    }

    private fun execute(call: Call, success: (InputStream) -> Unit, fail: (Exception) -> Unit) {
        try {
            // This blocks the calling thread until the response headers arrive.
            val response = call.execute()
            if (response.isSuccessful) {
                // The body is left open for the success callback to consume and close; an
                // exception thrown by success itself is also passed to fail.
                success(response.body!!.byteStream())
            } else {
                // An error response is closed here, since no consumer receives its body.
                response.close()
                fail(HttpException(response.code, response.message))
            }
            // This is not reached when execute or a callback throws.
            executor.shutdown()
        } catch (e: Exception) {
            fail(e)
        }
    }
}
