package app.tracking

/**
 * Holds a single on/off flag.
 * 保存一个开关标志。
 * @property enabled The flag value. / 标志的值。
 */
class TrackingConfig(
    val enabled: Boolean
) {
    /**
     * The empty companion lets other code attach extension members to TrackingConfig itself.
     */
    companion object
}
