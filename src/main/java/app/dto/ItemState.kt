/*
 * Three states an item can be in: added, disabled or in progress.
 */
package app.dto

enum class ItemState {
    ADDED, DISABLED, PROGRESS
}
