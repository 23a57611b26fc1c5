package app.navigation3

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * screen is given at construction, for backToScreen to go back to.
 */
class BackToCommand(screen: Screen) : Command {
    var screen: Screen? = screen
        private set
}
