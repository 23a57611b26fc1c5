/*
 * Pairs each ad API framework with an integer code, starting at 1.
 */
package fenvavex

import common.ValueEnum

enum class ApiFramework(
    override val value: Int
) : ValueEnum<Int> {
    XHTML_TEXT_AD(1),
    XHTML_BANNER_AD(2),
    JAVASCRIPT_AD(3),
    IFRAME(4)
}
