package common

/**
 * Device type codes of the bid request's device object.
 */
enum class DeviceType(override val value: Int) : ValueEnum<Int> {
    MOBILE_OR_TABLET(1),
    PERSONAL_COMPUTER(2),
    CONNECTED_TV(3),
    PHONE(4),
    TABLET(5),
    CONNECTED_DEVICE(6),
    SET_TOP_BOX(7)
}
