package content.classification

import common.ValueEnum

/**
 * Values start at 1; there is no zero or unknown rating.
 */
enum class ContentRating(override val value: Int): ValueEnum<Int> {
    // All audiences.
    ALL_AUDIENCES(1),
    // Everyone over 12.
    EVERYONE_OVER_12(2),
    // Mature audiences.
    MATURE_AUDIENCES(3);
}
