/*
 * Numeric codes identifying each kind of classified content.
 */
package content.classification

import common.ValueEnum

enum class ContentCategory(override val value: Int) : ValueEnum<Int> {
    VIDEO(1), GAME(2), MUSIC(3), APPLICATION(4), TEXT(5), OTHER(6), UNKNOWN(7)
}
