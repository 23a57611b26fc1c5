package fenvavex

/**
 * A data segment of the bid request's user: who provides it ([id]) and the user ids it holds.
 */
data class RtbUserData(
    var id: String? = null,
    var userIds: List<UserIdDto>? = null
)
