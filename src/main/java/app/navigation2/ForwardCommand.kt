package app.navigation2

import com.github.terrakok.cicerone.Command

/**
 * Opens the screen of screenKey with objectData on top of the current one.
 */
data class ForwardCommand(
    val screenKey: String,
    val objectData: Any?
) : Command
