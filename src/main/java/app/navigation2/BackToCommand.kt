package app.navigation2

import com.github.terrakok.cicerone.Command

/**
 * Goes back to the screen of screenKey; a null key goes back to the root.
 */
data class BackToCommand(
    val screenKey: String?
) : Command
