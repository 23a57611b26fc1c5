/*
 * Encodes false and true as the integers 0 and 1.
 */
package fenvavex

import common.ValueEnum

/**
 * Boolean flag
 */
enum class BooleanFlag(
    override val value: Int
) : ValueEnum<Int> {
    FALSE(0),
    TRUE(1)
}
