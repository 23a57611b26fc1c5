package common

/**
 * Markup type of a bid: which kind of creative it carries.
 */
enum class AdFormat(override val value: Int) : ValueEnum<Int> {
    BANNER(1),
    VIDEO(2),
    AUDIO(3),
    NATIVE(4)
}
