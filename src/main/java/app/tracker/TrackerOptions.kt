/*
 * Immutable configuration given to TechTracker.initialize, whose header values are suppliers
 * evaluated on each read.
 */
package app.tracker

data class TrackerOptions(
    val bundle:String,
    val partnerId:String,
    val sessionId:String,
    val endpointUrl: String,
    val debugMode: Boolean = false,
    val headers: Map<String, () -> String>? = null,
)
