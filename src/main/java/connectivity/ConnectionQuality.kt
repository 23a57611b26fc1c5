/*
 * Enum of connection quality levels, each carrying a maximum value.
 */
package connectivity

enum class ConnectionQuality(val maxValue: Int) {
    UNKNOWN(0),
    POOR(32000),
    MODERATE(64000),
    GOOD(128000),
    EXCELLENT(160000);

    companion object
}
