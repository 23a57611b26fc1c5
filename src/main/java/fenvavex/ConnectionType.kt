/*
 * Gives each connection type an integer code: 1 is ethernet, 2 is wifi, and 3 to 7 are cellular.
 */
package fenvavex

import common.ValueEnum

/**
 * Connection type
 */
enum class ConnectionType(
    override val value: Int
) : ValueEnum<Int> {
    ETHERNET(1),
    WIFI(2),
    CELLULAR_NETWORK_UNKNOWN_GENERATION(3),
    CELLULAR_NETWORK_2G(4),
    CELLULAR_NETWORK_3G(5),
    CELLULAR_NETWORK_4G(6),
    CELLULAR_NETWORK_5G(7)
}
