/*
 * Pairs each profile status constant with its lowercase string value.
 */
package app.account

enum class ProfileStatus(val status: String) {
    ACTIVE("active"),
    BLOCK("block"),
    EMPTY("empty")
}
