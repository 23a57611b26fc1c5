package app.stream

import java.io.InputStream

/**
 * Loads a resource as an InputStream and reports the result to the given callbacks.
 */
interface StreamLoader {
    /**
     * Attempt to load a resource, passing it to [onSuccess] as an InputStream, or the failure to [onFailure].
     */
    fun load(onSuccess: (InputStream) -> Unit, onFailure: (Exception) -> Unit)
}
