package app.navigation2

import com.github.terrakok.cicerone.Command

/**
 * Carries an action name ("product", "stock", ...) in screenKey with its objectData; the
 * activity resets the matching tab's stack and opens the screen for it.
 */
data class ResetCommand(
    val screenKey: String,
    val objectData: Any?
) : Command
