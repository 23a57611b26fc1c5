package common

/**
 * The kind of markup a creative query asks for and a bid carries; the values are the OpenRTB
 * markup type codes (mtype).
 */
enum class AdFormat(override val value: Int) : ValueEnum<Int> {
    BANNER(1),
    VIDEO(2),
    AUDIO(3),
    NATIVE(4)
}
