package fenvavex

import common.ValueEnum

/**
 * Source of location data.
 */
enum class LocationType(override val value: Int) : ValueEnum<Int> {
  /**
   * Code 1 (GPS) is the type for which RtbGeo recommends also setting accuracy.
   */
  GPS(1),
  IP_ADDRESS(2),
  USER_PROVIDED(3),
}
