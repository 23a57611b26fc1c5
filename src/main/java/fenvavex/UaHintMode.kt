package fenvavex

import common.ValueEnum

/**
 * Indicates how user-agent data was obtained.
 */
public enum class UaHintMode(
    override val value: Int,
) : ValueEnum<Int> {
  UNSPECIFIED_UNKNOWN(0),

  UA_CLIENT_HINT_LOW_ENTROPY(1),

  UA_CLIENT_HINT_HIGH_ENTROPY(2),

  /**
   * Taken from the raw User-Agent header, not client hints.
   */
  PARSED_FROM_UA_HEADER(3),
}
