/*
 * Two gift outcomes; GiftScreen turns the outcome into a boolean argument.
 */
package screens

enum class GiftResultType {
    GIFT_PERIOD_SUCCESS,
    GIFT_SUBSCRIPTION_SUCCESS
}
