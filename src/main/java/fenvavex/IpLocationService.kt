package fenvavex

import common.ValueEnum

/**
 * Service or provider used to determine geolocation from an IP address.
 */
enum class IpLocationService(override val value: Int) : ValueEnum<Int> {
  /**
   * Each value is the integer code exposed through ValueEnum. Codes start at 1, and no constant
   * uses 0.
   */
  IP2LOCATION(1),
  NEUSTAR(2),
  MAXMIND(3),
  NETAQUITY(4)
}
