/*
 * Numeric codes for who produced a piece of content.
 */
package content.classification

import common.ValueEnum

enum class ProducerType(override val value: Int): ValueEnum<Int> {
    UNKNOWN(0),
    PROFESSIONALLY_PRODUCED(1),
    PROSUMER(2),
    USER_GENERATED(3);
}
