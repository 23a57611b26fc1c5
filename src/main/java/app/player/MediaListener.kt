package app.player

/**
 * What the full-screen media pager (MediaAdapter) reports to its screen: an image zoomed in or
 * out, and the video's full-screen button, which turns the screen.
 */
interface MediaListener {
    fun onZoomChanged(isZoomed: Boolean)

    fun onRotateClick()

    /** The adapter's name for the full-screen button's tap. */
    fun onFullScreenClicked() = onRotateClick()
}
