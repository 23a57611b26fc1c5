package app.stream

import java.io.InputStream

/**
 * Holds an InputStream that can be set from a path and cleared.
 *
 * @property stream The held InputStream.
 */
interface StreamHolder {
    /**
     * Sets the path of the stream.
     *
     * @param path String
     * @return Unit
     */
    fun setPath(path: String)

    /**
     * Clears the held stream.
     *
     * @return Unit
     */
    fun clear()

    var stream: InputStream?
}
