/*
 * Gives each ad-position choice an integer code, with the last ad as -1.
 */
package fenvavex

import common.ValueEnum

enum class AdPosition2(
    override val value: Int
) : ValueEnum<Int> {
    LAST_AD(-1),
    ANY_AD(0),
    FIRST_AD(1),
    FIRST_OR_LAST_AD(2)
}
