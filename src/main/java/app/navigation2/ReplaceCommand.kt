package app.navigation2

import com.github.terrakok.cicerone.Command

/**
 * Puts the screen of screenKey with objectData in place of the current one.
 */
data class ReplaceCommand(
    val screenKey: String,
    val objectData: Any?
) : Command
