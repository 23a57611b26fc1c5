package errors

/**
 * Errors the VastTracker throws when an event cannot be tracked.
 */
object TrackingErrors {
    open class TrackingException(message: String) : Exception(message)

    class NoSuchCreativeException : TrackingException("No linear creative found for the ad")

    class NoCurrentCreativeException : TrackingException("No creative is playing")
}
