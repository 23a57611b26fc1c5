/*
 * Codes live traffic as 0 and test traffic as 1.
 */
package fenvavex

import common.ValueEnum

/**
 * Test mode
 */
enum class TestMode(
    override val value: Int
) : ValueEnum<Int> {
    LIVE_MODE(0),
    TEST_MODE(1)
}
