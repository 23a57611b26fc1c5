package app.navigation2

/**
 * Pairs a screen key with its data. Equality compares both fields.
 */
data class InitContainerCommand(
    val screenKey: String,
    val objectData: Any
) : se.e_2
