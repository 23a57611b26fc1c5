package app.valvabex

/**
 * This is a creative type for [AdImp] events.
 */
enum class AdType {
    /**
     * Constant names are lower case, and renaming one changes its name() value.
     */
    banner,
    video,
    native,
    product,
    reach_media,
    other
}
