package fenvavex

/**
 * The user of a bid request: the app's user id, if any, and the SDK's data segment holding the
 * user ids.
 */
data class User(
    var id: String? = null,
    var data: List<RtbUserData>? = null
)
