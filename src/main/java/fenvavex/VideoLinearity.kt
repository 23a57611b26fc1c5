package fenvavex

import common.ValueEnum

/**
 * Whether a video ad is linear or non-linear.
 */
enum class VideoLinearity(override val value: Int) : ValueEnum<Int> {
  /**
   * Codes start at 1 and are exposed through ValueEnum. No constant maps to 0.
   */
  LINEAR(1),
  NON_LINEAR(2),
}
