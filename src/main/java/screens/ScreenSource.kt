/*
 * Names the screen that a PermissionScreen was opened from.
 */
package screens

enum class ScreenSource {
    START_APP,
    PROFILE_EDIT,
    PHARMACY_ADDRESSES,
    PHARMACY_ADDRESSES_MAIN,
    MAIN,
    ORDER,
    PHARMACY_ADDRESSES_FROM_LOYAL
}
