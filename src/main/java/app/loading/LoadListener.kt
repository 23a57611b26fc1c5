package app.loading

import bid.CreativeBid

/**
 * Defines an interface that can report on the loading status of a [MediaView].
 */
interface LoadListener {
    /**
     * Called when the loading process has started.
     */
    fun onStart(mediaView: MediaView)

    /**
     * Called when the loading process has completed successfully.
     */
    fun onSuccess(mediaView: MediaView, creative: CreativeBid.MediaCreativeBid?)

    /**
     * Called when the loading process has completed with an error.
     */
    fun onError(mediaView: MediaView, throwable: Throwable?)

    /**
     * Called with a status of the loading process.
     */
    fun onStatus(mediaView: MediaView, status: String?)
}
