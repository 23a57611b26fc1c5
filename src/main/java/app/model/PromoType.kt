/*
 * Enumerates the promotion kinds, including a NONE value.
 */
package app.model

enum class PromoType {
    DISCOUNT,
    PERCENT_TEXT,
    COUPON,
    DISCOUNT_TEXT,
    N_PLUS_M,
    PROFIT,
    SUPER_PRICE,
    PRESENT,
    PROFIT_PAIR,
    ACTION,
    NONE
}
