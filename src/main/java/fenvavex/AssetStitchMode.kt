package fenvavex

import common.ValueEnum

/**
 * Specifies whether dynamic creative assets are stitched together on your ad server, the SSP's ad server, or on the end user's devices at render time.
 */
enum class AssetStitchMode(
    override val value: Int
) : ValueEnum<Int> {
    /**
     * 0 means unknown; codes 1 to 3 say where assets and tracking are stitched.
     */
    STATUS_UNKNOWN(0),
    ALL_CLIENT_SIDE(1),
    ASSETS_STITCHED_SERVER_SIDE_BUT_TRACKING_PIXELS_FIRED_CLIENT_SIDE(2),
    ALL_SERVER_SIDE(3)
}
